package app.core;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;

/**
 * A JSON encoder and its configuration: the encoders by type, by type hierarchy, the fallback,
 * and whether nulls are skipped.
 */
public final class EncoderConfig implements Encoder {
    public final HashMap typeEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    public FallbackEncoder defaultEncoder = new DefaultEncoder();
    public boolean skipNulls;

    /** Writes value as JSON to writer (a Writer). */
    @Override
    public void encode(Object value, Object writer) throws IOException {
        BufferedWriter out = new BufferedWriter((Writer) writer);
        JsonEncoder encoder = new JsonEncoder(out, this.typeEncoders, this.valueEncoders, this.defaultEncoder, this.skipNulls);
        encoder.writeObject(value);
        encoder.checkActive();
        encoder.jsonWriter.flush();
    }
}
