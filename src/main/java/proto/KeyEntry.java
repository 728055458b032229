/*
 * Mutable keyset entry made of key data, key id, status and output prefix type. Fields are written
 * through static setters that take the entry as their first argument, and newBuilder returns an
 * a0_2 whose copy step makes a new KeyEntry carrying over all four fields.
 */
package proto;

import com.google.crypto.tink.shaded.protobuf.a0_2;

public class KeyEntry {

    public KeyDataMessage keyData;

    public int keyId;

    public KeyStatus status;

    public PrefixType outputPrefixType;

    public static a0_2 newBuilder() {
        return new a0_2(new KeyEntry()) {
            @Override
            protected Object copy(Object message) {
                KeyEntry key = (KeyEntry) message;
                // The copy is shallow: keyData is shared rather than duplicated, so both entries
                // refer to the same KeyDataMessage and its byte array.
                KeyEntry copy = new KeyEntry();
                copy.keyData = key.keyData;
                copy.keyId = key.keyId;
                copy.status = key.status;
                copy.outputPrefixType = key.outputPrefixType;
                return copy;
            }
        };
    }

    public static void setKeyData(KeyEntry key, KeyDataMessage keyData) {
        key.keyData = keyData;
    }

    public static void setKeyId(KeyEntry key, int keyId) {
        key.keyId = keyId;
    }

    public static void setStatus(KeyEntry key, KeyStatus status) {
        key.status = status;
    }

    public static void setOutputPrefixType(KeyEntry key, PrefixType prefixType) {
        key.outputPrefixType = prefixType;
    }

    public int getKeyId() {
        return keyId;
    }

    public KeyStatus getStatus() {
        return status;
    }
}
