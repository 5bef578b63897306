/*
 * Field-less message whose dispatch maps what-1 to a byte 1, message info, a new instance, a
 * container adapter or the registered default instance. There is no parser case, and any other
 * value throws.
 */
package app.core;

public final class ProtoMessageC extends BaseMessage {
   private static final ProtoMessageC defaultInstance = new ProtoMessageC();

   static {
      BaseMessage.registerDefaultInstance(ProtoMessageC.class, defaultInstance);
   }

   @Override
   public final Object dispatch(int what) {
      switch(what - 1) {
         case 5:
            return defaultInstance;
         case 2:
            return new RawMessageInfo(defaultInstance, "", null);
         case 3:
            return new ProtoMessageC();
         case 0:
            return (byte)1;
         case 4:
            return new ContainerAdapter(defaultInstance);
         default:
            throw null;
      }
   }
}
