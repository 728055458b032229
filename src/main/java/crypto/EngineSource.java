/*
 * Factory contract returning a crypto engine by algorithm name, typed only as Object.
 */
package crypto;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public interface EngineSource {

    Object getInstance(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
