/*
 * Lite message holding a string location and a byte-string urls field. Its dispatch method maps
 * the runtime's request to an ordinal and returns a byte 1, message info, a new instance, a
 * builder, the registered default instance or the lazily built parser. Any other ordinal throws.
 */
package app.core;

public final class ProtoMessageB extends GeneratedMessageLite {
   private static volatile MessageParser PARSER;
   private static final ProtoMessageB defaultInstance = new ProtoMessageB();
   private int bitField0_;
   private String location_ = "";
   private ByteString2 urls_ = ByteString2.EMPTY;

   static {
      GeneratedMessageLite.registerDefaultInstance(ProtoMessageB.class, defaultInstance);
   }

   @Override
   public final Object dispatch(int what, GeneratedMessageLite arg1) {
      int ordinal = DefaultValues.ordinalOf(what);
      switch (ordinal) {
         case 0:
            return (byte)1;
         case 2:
            Object[] fields = {"", "", ""};
            return new RawMessageInfo2(defaultInstance, "", fields);
         case 3:
            return new ProtoMessageB();
         case 4:
            return new MessageBuilder(defaultInstance);
         case 5:
            return defaultInstance;
         case 6:
            // Double-checked locking on the class: only the first caller that finds PARSER null
            // creates it, and the volatile field publishes it safely.
            MessageParser parser = PARSER;
            if (parser == null) {
               synchronized (ProtoMessageB.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new LazyParser(defaultInstance);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         default:
            throw null;
      }
   }
}
