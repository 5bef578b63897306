/*
 * Message type with no fields. A static block creates the shared default instance and registers
 * it, and dynamicMethod answers numbered requests from the message runtime.
 */
package app.core;

public final class ProtoEmptyMessage extends AbstractMessage {
   private static final ProtoEmptyMessage DEFAULT_INSTANCE;

   static {
      ProtoEmptyMessage instance = new ProtoEmptyMessage();
      DEFAULT_INSTANCE = instance;
      registerDefaultInstance(ProtoEmptyMessage.class, instance);
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Codes are shifted down by one. Code 1 returns the initialised flag 1, 3 returns message
      // info with an empty schema and no objects, 4 a new instance, 5 a MessageBuilder, and 6 the
      // default instance. Code 2 and unknown codes throw NullPointerException.
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            throw null;
         case 2:
            return new RawMessageInfo(DEFAULT_INSTANCE, "", null);
         case 3:
            return new ProtoEmptyMessage();
         case 4:
            return new MessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
