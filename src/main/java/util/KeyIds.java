/*
 * Draws random key ids in 1..Integer.MAX_VALUE, never zero or negative.
 */
package util;

import java.security.SecureRandom;

public final class KeyIds {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static int newRandomId() {
        return RANDOM.nextInt(Integer.MAX_VALUE) + 1;
    }
}
