/*
 * a0_2 subclass for KeysetMessage whose copy builds a new keyset with its own key list, holding
 * the same KeyEntry objects, and the same primary key id.
 */
package proto;

import com.google.crypto.tink.shaded.protobuf.a0_2;

public class KeysetBuilder extends a0_2 {

    public KeysetBuilder(KeysetMessage keyset) {
        super(keyset);
    }

    @Override
    protected Object copy(Object message) {
        KeysetMessage keyset = (KeysetMessage) message;
        KeysetMessage copy = new KeysetMessage();
        copy.keys.addAll(keyset.keys);
        copy.primaryKeyId = keyset.primaryKeyId;
        return copy;
    }
}
