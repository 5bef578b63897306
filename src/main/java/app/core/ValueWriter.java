/*
 * Writes an encoded object's fields through calls that return a writer, so field writes can be
 * chained.
 */
package app.core;

import java.io.IOException;

/** Writes the fields of an encoded object. */
public interface ValueWriter {
    ValueWriter addField(FieldDescriptor field, Object value) throws IOException;

    ValueWriter writeLongField(FieldDescriptor field, long value) throws IOException;

    /**
     * Forwards to addField with the same arguments.
     */
    default ValueWriter add(FieldDescriptor field, Object value) throws IOException {
        return addField(field, value);
    }
}
