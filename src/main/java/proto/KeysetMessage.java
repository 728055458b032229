/*
 * Mutable keyset: an ordered list of key entries plus the primary key id, edited through static
 * helpers.
 */
package proto;

import java.util.ArrayList;
import java.util.List;

public class KeysetMessage {

    public final List<KeyEntry> keys = new ArrayList<>();

    public int primaryKeyId;

    public static void addKey(KeysetMessage keyset, KeyEntry key) {
        keyset.keys.add(key);
    }

    public static void setPrimaryKeyId(KeysetMessage keyset, int keyId) {
        keyset.primaryKeyId = keyId;
    }

    public List<KeyEntry> getKeyList() {
        // Returns the live list, so changes made through it change the keyset itself.
        return keys;
    }

    public int getKeyCount() {
        return keys.size();
    }

    public KeyEntry getKey(int index) {
        return keys.get(index);
    }
}
