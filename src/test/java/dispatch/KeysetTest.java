/*
 * Checks the keyset-editing use of MultiTypeHolder, which adds generated keys from templates to a
 * KeysetBuilder's message, picks the primary key and hands out a keyset handle. A further test
 * uses a second constructor that yields ciphers by name. JUnit makes a new instance for each test,
 * so every test starts from an empty keyset.
 */
package dispatch;

import static org.junit.Assert.*;

import crypto.EngineCreator;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import javax.crypto.Cipher;
import keyset.KeyRegistry;
import keyset.KeysetWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import proto.KeyEntry;
import proto.KeyStatus;
import proto.KeyTemplateMessage;
import proto.KeysetBuilder;
import proto.KeysetMessage;
import proto.PrefixType;

@RunWith(RobolectricTestRunner.class)
public class KeysetTest {

    /**
     * The template is an AES-GCM key of 16 bytes with the TINK prefix; adding it twice gives two
     * separate keys.
     */
    private static final KeyTemplateMessage AES128 = new KeyTemplateMessage(KeyRegistry.AES_GCM_KEY, 16, PrefixType.TINK);

    private final KeysetBuilder builder = new KeysetBuilder(new KeysetMessage());

    private final MultiTypeHolder manager = new MultiTypeHolder(builder, 9);

    /**
     * Reads builder.e on each call rather than keeping the message, since the builder may swap e
     * for a copy.
     */
    private KeysetMessage keyset() {
        return (KeysetMessage) builder.e;
    }

    @Test
    public void addKeyAppendsEnabledKeysAndRefusesUnknownPrefix() throws Exception {
        manager.addKey(AES128);
        manager.addKey(new KeyTemplateMessage(KeyRegistry.AES_GCM_KEY, 32, PrefixType.RAW));
        KeyEntry first = keyset().getKey(0);
        KeyEntry second = keyset().getKey(1);
        // Keys from the same template get different ids, and each new key is ENABLED.
        assertNotEquals(first.getKeyId(), second.getKeyId());
        assertEquals(KeyStatus.ENABLED, second.getStatus());
        // The key bytes follow the template size: 16 bytes here and 32 for the second key.
        assertEquals(16, first.keyData.value.length);
        assertEquals(32, second.keyData.value.length);
        assertEquals(PrefixType.RAW, second.outputPrefixType);

        // A refused template must add nothing: after the unknown prefix and the 20-byte size both
        // fail, the count stays at 2.
        GeneralSecurityException unknown = assertThrows(GeneralSecurityException.class,
                () -> manager.addKey(new KeyTemplateMessage(KeyRegistry.AES_GCM_KEY, 16, PrefixType.UNKNOWN_PREFIX)));
        assertEquals("unknown output prefix type", unknown.getMessage());
        assertThrows(GeneralSecurityException.class, () -> manager.addKey(new KeyTemplateMessage(KeyRegistry.AES_GCM_KEY, 20, PrefixType.TINK)));
        assertEquals(2, keyset().getKeyCount());
    }

    @Test
    public void setPrimaryTakesOnlyAnEnabledKeyThatExists() throws Exception {
        manager.addKey(AES128);
        manager.addKey(AES128);
        int id = keyset().getKey(1).getKeyId();
        manager.setPrimary(id);
        assertEquals(id, keyset().primaryKeyId);

        assertEquals("key not found: 0", assertThrows(GeneralSecurityException.class, () -> manager.setPrimary(0)).getMessage());
        KeyEntry disabled = keyset().getKey(0);
        // Sets the status on the entry held in the message, so setPrimary sees it and refuses with
        // "not enabled".
        disabled.status = KeyStatus.DISABLED;
        assertTrue(assertThrows(GeneralSecurityException.class, () -> manager.setPrimary(disabled.keyId)).getMessage().contains("not enabled"));
    }

    @Test
    public void handleKeepsItsKeysAndNeedsAnEnabledPrimary() throws Exception {
        // Both an empty keyset and one with keys but no primary are refused.
        assertThrows(GeneralSecurityException.class, manager::getKeysetHandle);
        manager.addKey(AES128);
        assertThrows(GeneralSecurityException.class, manager::getKeysetHandle);
        manager.setPrimary(keyset().getKey(0).getKeyId());
        KeysetWrapper handle = manager.getKeysetHandle();
        // The handle is a snapshot: after one more key it still holds one key, while the builder's
        // message holds two.
        manager.addKey(AES128);
        assertEquals(1, handle.keyset.getKeyCount());
        assertEquals(2, keyset().getKeyCount());
    }

    @Test
    public void getInstanceMakesTheNamedCipher() throws Exception {
        // Names a JCE transformation; an unknown name raises NoSuchAlgorithmException.
        MultiTypeHolder source = new MultiTypeHolder(new EngineCreator());
        assertEquals("AES/GCM/NoPadding", ((Cipher) source.getInstance("AES/GCM/NoPadding")).getAlgorithm());
        assertThrows(NoSuchAlgorithmException.class, () -> source.getInstance("NoSuchCipher"));
    }
}
