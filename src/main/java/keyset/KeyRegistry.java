/*
 * Turns a key template into a KeyDataMessage of fresh random bytes drawn from one static
 * SecureRandom; any other type URL or key size throws GeneralSecurityException.
 */
package keyset;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import proto.KeyDataMessage;
import proto.KeyTemplateMessage;

public final class KeyRegistry {

    public static final String AES_GCM_KEY = "type.googleapis.com/google.crypto.tink.AesGcmKey";

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Serves AES-GCM templates of 16 or 32 key bytes. */
    public static KeyDataMessage newKeyData(KeyTemplateMessage template) throws GeneralSecurityException {
        // For example, a template of the right type with key size 24 fails this check, and the
        // message names its type URL and size.
        if (!AES_GCM_KEY.equals(template.typeUrl) || (template.keySize != 16 && template.keySize != 32)) {
            throw new GeneralSecurityException("no key manager for " + template.typeUrl + " with " + template.keySize + " key bytes");
        }
        byte[] key = new byte[template.keySize];
        RANDOM.nextBytes(key);
        // The result keeps the template's type URL but not its output prefix type.
        return new KeyDataMessage(template.typeUrl, key);
    }
}
