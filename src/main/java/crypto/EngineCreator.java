/*
 * Creates javax.crypto Cipher instances by transformation name, optionally from a specific
 * Provider.
 */
package crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class EngineCreator {

    /** A null provider takes the default one. */
    public Cipher create(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Either branch throws NoSuchAlgorithmException or NoSuchPaddingException for an unknown
        // transformation or unsupported padding.
        return provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);
    }
}
