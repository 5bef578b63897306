/*
 * Protobuf-lite message with no fields. dynamicMethod shifts codes down by one like DeviceInfo: 1
 * returns byte 1, 3 message info with no field objects, 4 a new instance, 5 a ProtoWrapper builder
 * and 6 the default instance; the rest throw.
 */
package app.core;

public final class ProtoMessage4 extends BaseMessage {
   private static final ProtoMessage4 DEFAULT_INSTANCE = new ProtoMessage4();

   static {
      BaseMessage.registerDefaultInstance(ProtoMessage4.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            throw null;
         case 2:
            ProtoMessage4 instance = DEFAULT_INSTANCE;
            return new RawMessageInfo(instance, "", null);
         case 3:
            return new ProtoMessage4();
         case 4:
            return new ProtoWrapper(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
