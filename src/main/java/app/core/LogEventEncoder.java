/*
 * Serializes an OptionGroup into a ValueWriter as two fields: name under logSource with Protobuf
 * tag 1 and items under logEventDropped with tag 2. Both FieldDescriptors are built once at class
 * load, each carrying an unmodifiable map from the Protobuf annotation type to its tag, and the
 * single INSTANCE is shared.
 */
package app.core;

import com.google.firebase.encoders.proto.Protobuf;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class LogEventEncoder implements Encoder {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();
    public static final FieldDescriptor logSourceField;
    public static final FieldDescriptor logEventDroppedField;

    static {
        ProtobufTag protobufTag = new ProtobufTag(1);
        HashMap hashMap = new HashMap();
        hashMap.put(Protobuf.class, protobufTag);
        logSourceField = new FieldDescriptor("logSource", Collections.unmodifiableMap(new HashMap(hashMap)));
        ProtobufTag protobufTag2 = new ProtobufTag(2);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(Protobuf.class, protobufTag2);
        logEventDroppedField = new FieldDescriptor("logEventDropped", Collections.unmodifiableMap(new HashMap(hashMap2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast without checks, so other types throw ClassCastException.
        OptionGroup logEventDropped = (OptionGroup) obj;
        ValueWriter dataEncoderContext = (ValueWriter) obj2;
        dataEncoderContext.add(logSourceField, logEventDropped.name);
        dataEncoderContext.add(logEventDroppedField, logEventDropped.items);
    }
}
