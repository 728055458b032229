/*
 * Immutable request for new key material: type URL, key size and output prefix type.
 * KeyRegistry.newKeyData checks the first two to decide whether it can serve the template.
 */
package proto;

public class KeyTemplateMessage {

    public final String typeUrl;

    /** Key size in bytes. */
    public final int keySize;

    public final PrefixType outputPrefixType;

    public KeyTemplateMessage(String typeUrl, int keySize, PrefixType outputPrefixType) {
        this.typeUrl = typeUrl;
        this.keySize = keySize;
        this.outputPrefixType = outputPrefixType;
    }

    public PrefixType getOutputPrefixType() {
        return outputPrefixType;
    }
}
