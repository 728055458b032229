/*
 * Streams arbitrary values as JSON through an Android JsonWriter, picking a strategy from the
 * value's runtime type. encode writes nulls, strings, numbers, booleans, maps, collections and
 * arrays itself, recursing through add for map entries and through encode for elements, so nested
 * structures come out nested. Other types go to a value encoder, to an object encoder wrapped in
 * braces, or to the fallback. Lookups use the exact class, so a subclass of a registered type is
 * not matched. Encoders call back into add or encode on this same context.
 */
package json;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class JsonEncoderContext {

    public final JsonWriter jsonWriter;

    private final Map<Class<?>, Encoder> objectEncoders;

    private final Map<Class<?>, Encoder> valueEncoders;

    private final Encoder fallback;

    private final boolean ignoreNullValues;

    public JsonEncoderContext(Writer writer, Map<Class<?>, Encoder> objectEncoders, Map<Class<?>, Encoder> valueEncoders, Encoder fallback, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * Returns this so calls can be chained; all output goes to the one Writer in call order.
     */
    public JsonEncoderContext encode(Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        } else if (value instanceof String) {
            jsonWriter.value((String) value);
        } else if (value instanceof Number) {
            jsonWriter.value((Number) value);
        } else if (value instanceof Boolean) {
            jsonWriter.value((Boolean) value);
        } else if (value instanceof Map) {
            jsonWriter.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys pass through String.valueOf, so an Integer key 1 is written as "1" and a
                // null key as "null"; null values are dropped inside add when ignoreNullValues is
                // set.
                add(String.valueOf(entry.getKey()), entry.getValue());
            }
            jsonWriter.endObject();
        } else if (value instanceof Collection) {
            jsonWriter.beginArray();
            for (Object item : (Collection<?>) value) {
                encode(item);
            }
            jsonWriter.endArray();
        } else if (value.getClass().isArray()) {
            jsonWriter.beginArray();
            // Array.get boxes primitive elements, so an int[] of 1 and 2 is written as [1,2]
            // through the Number branch.
            for (int i = 0; i < Array.getLength(value); i++) {
                encode(Array.get(value, i));
            }
            jsonWriter.endArray();
        } else if (valueEncoders.containsKey(value.getClass())) {
            valueEncoders.get(value.getClass()).encode(value, this);
        } else if (objectEncoders.containsKey(value.getClass())) {
            // The object encoder writes only the fields; this branch supplies the surrounding
            // braces.
            jsonWriter.beginObject();
            objectEncoders.get(value.getClass()).encode(value, this);
            jsonWriter.endObject();
        } else {
            fallback.encode(value, this);
        }
        return this;
    }

    /** Writes one field of an object; a null is left out when ignoreNullValues. */
    public JsonEncoderContext add(String name, Object value) throws IOException {
        if (value == null && ignoreNullValues) {
            return this;
        }
        jsonWriter.name(name);
        return encode(value);
    }

    /** Flushes what was written; the writer stays open for its owner. */
    public void close() throws IOException {
        jsonWriter.flush();
    }
}
