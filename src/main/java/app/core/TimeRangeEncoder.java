/*
 * Stateless encoder that writes a TimeRange's startMs and then its endMs to a ValueWriter. It uses
 * two field descriptors built once when the class loads and is shared through INSTANCE.
 */
package app.core;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class TimeRangeEncoder implements Encoder {
    public static final TimeRangeEncoder INSTANCE = new TimeRangeEncoder();
    public static final FieldDescriptor START_MS;
    public static final FieldDescriptor END_MS;

    static {
        // Each descriptor gets an unmodifiable map from ProtoField to an IntEncoderSpec numbered 1
        // for startMs and 2 for endMs.
        IntEncoderSpec spec1 = new IntEncoderSpec(1);
        HashMap map1 = new HashMap();
        map1.put(ProtoField.class, spec1);
        START_MS = new FieldDescriptor("startMs", Collections.unmodifiableMap(new HashMap(map1)));
        IntEncoderSpec spec2 = new IntEncoderSpec(2);
        HashMap map2 = new HashMap();
        map2.put(ProtoField.class, spec2);
        END_MS = new FieldDescriptor("endMs", Collections.unmodifiableMap(new HashMap(map2)));
    }

    @Override
    public final void encode(Object obj, Object out) throws IOException {
        // obj must be a TimeRange and out a ValueWriter, or the casts throw ClassCastException.
        TimeRange timeRange = (TimeRange) obj;
        ValueWriter dataEncoderContext = (ValueWriter) out;

        dataEncoderContext.add(START_MS, timeRange.startMs);
        dataEncoderContext.add(END_MS, timeRange.endMs);
    }
}
