/*
 * Mutable encoder registry: per-class object and value encoders, a fallback that throws
 * IOException naming the unhandled type, and a flag for skipping null fields.
 */
package json;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class EncoderConfig {

    public final Map<Class<?>, Encoder> objectEncoders = new HashMap<>();

    public final Map<Class<?>, Encoder> valueEncoders = new HashMap<>();

    public Encoder fallbackEncoder = (value, context) -> {
        throw new IOException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    };

    public boolean ignoreNullValues;
}
