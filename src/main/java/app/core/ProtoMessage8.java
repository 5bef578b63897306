/*
 * Message type with a bit-field int and a NestedMessage field. A static block creates and
 * registers its default instance, and dynamicMethod answers the runtime's numbered requests.
 */
package app.core;

public final class ProtoMessage8 extends AbstractMessage {
   private static final ProtoMessage8 DEFAULT_INSTANCE;
   private int bitField0;
   private NestedMessage schema;

   static {
      ProtoMessage8 instance = new ProtoMessage8();
      DEFAULT_INSTANCE = instance;
      registerDefaultInstance(ProtoMessage8.class, instance);
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Code 1 returns 1, 3 returns message info, 4 a new instance, 5 a DefaultInstanceHolder, and
      // 6 the default. Code 2 and unknown codes throw NullPointerException.
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            throw null;
         case 2:
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
         case 3:
            return new ProtoMessage8();
         case 4:
            return new DefaultInstanceHolder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
