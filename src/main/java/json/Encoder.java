package json;

import java.io.IOException;

/** Writes a value through the context: an object encoder adds fields, a value encoder one value. */
public interface Encoder {

    void encode(Object value, JsonEncoderContext context) throws IOException;
}
