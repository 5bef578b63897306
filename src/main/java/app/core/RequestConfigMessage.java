package app.core;

public final class RequestConfigMessage extends BaseMessage {
   private static final RequestConfigMessage defaultInstance = new RequestConfigMessage();

   static {
      BaseMessage.registerDefaultInstance(RequestConfigMessage.class, defaultInstance);
   }

   @Override
   public final Object dispatch(int i) {
      switch(i - 1) {
         case 0:
            return (byte)1;
         case 2:
            RawMessageInfo info = new RawMessageInfo(defaultInstance, "\u0004\0", null);
            return info;
         case 3:
            return new RequestConfigMessage();
         case 4:
            ProtoWrapper wrapper = new ProtoWrapper(defaultInstance);
            return wrapper;
         case 5:
            return defaultInstance;
         default:
            throw null;
      }
   }
}
