/*
 * Lite message with one string field and a bit field. The runtime drives it through dispatch,
 * which maps the request to an ordinal and returns a byte 1, message info, a new instance, a
 * builder, the shared default instance or the parser. Any other ordinal throws. The default
 * instance is registered when the class loads, before any dispatch can run.
 */
package app.core;

public final class ProtoMessageA extends GeneratedMessageLite {
   private static volatile MessageParser PARSER;
   private static final ProtoMessageA defaultInstance = new ProtoMessageA();
   private int bitField0_;
   private String selected_ = "";

   static {
      GeneratedMessageLite.registerDefaultInstance(ProtoMessageA.class, defaultInstance);
   }

   @Override
   public final Object dispatch(int what, GeneratedMessageLite arg1) {
      int ordinal = DefaultValues.ordinalOf(what);
      switch (ordinal) {
         case 0:
            return (byte)1;
         case 2:
            Object[] fields = {"", ""};
            return new RawMessageInfo2(defaultInstance, "", fields);
         case 3:
            return new ProtoMessageA();
         case 4:
            return new MessageBuilder(defaultInstance);
         case 5:
            return defaultInstance;
         case 6:
            // The parser is built lazily with double-checked locking; PARSER is volatile, so a
            // thread that sees it non-null also sees it fully constructed.
            MessageParser parser = PARSER;
            if (parser == null) {
               synchronized (ProtoMessageA.class) {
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
