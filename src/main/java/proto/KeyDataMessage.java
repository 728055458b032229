/*
 * Pairs a key type URL with that key's raw bytes.
 */
package proto;

public class KeyDataMessage {

    public final String typeUrl;

    public final byte[] value;

    public KeyDataMessage(String typeUrl, byte[] value) {
        this.typeUrl = typeUrl;
        this.value = value;
    }
}
