/*
 * Wraps a keyset only after checking it: fromKeyset is the sole way to build one, since the
 * constructor is private, and rejects a keyset that has no keys or no ENABLED entry with the
 * primary key id.
 */
package keyset;

import java.security.GeneralSecurityException;

import proto.KeyEntry;
import proto.KeyStatus;
import proto.KeysetMessage;

public final class KeysetWrapper {

    public final KeysetMessage keyset;

    private KeysetWrapper(KeysetMessage keyset) {
        this.keyset = keyset;
    }

    public static KeysetWrapper fromKeyset(KeysetMessage keyset) throws GeneralSecurityException {
        if (keyset.getKeyCount() == 0) {
            throw new GeneralSecurityException("empty keyset");
        }
        for (KeyEntry key : keyset.getKeyList()) {
            // An entry with the primary id but DISABLED status does not count, and the scan goes
            // on in case a later entry has the same id.
            if (key.getKeyId() == keyset.primaryKeyId && key.getStatus() == KeyStatus.ENABLED) {
                return new KeysetWrapper(keyset);
            }
        }
        throw new GeneralSecurityException("keyset has no enabled primary key");
    }
}
