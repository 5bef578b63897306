/*
 * Message type with one list field. A static block creates and registers the shared default
 * instance. The field starts as ProtoArrayList.EMPTY, and dynamicMethod serves runtime requests
 * such as new instances, builders and schema info.
 */
package app.core;

public final class ProtoFieldMessage extends AbstractMessage {
   private static final ProtoFieldMessage DEFAULT_INSTANCE;
   private ProtoList fieldList;

   static {
      ProtoFieldMessage instance = new ProtoFieldMessage();
      DEFAULT_INSTANCE = instance;
      registerDefaultInstance(ProtoFieldMessage.class, instance);
   }

   /**
    * Every new instance begins with the shared empty list rather than null, so reads before any
    * assignment see an empty list.
    */
   public ProtoFieldMessage() {
      this.fieldList = ProtoArrayList.EMPTY;
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            throw null;
         case 2:
            // The schema objects pair an empty string with SchemaConstants.fieldListEntry, which
            // links the list field to its entry descriptor for the runtime.
            Object[] objects = new Object[]{"", SchemaConstants.fieldListEntry};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ProtoFieldMessage();
         case 4:
            return new DefaultInstanceHolder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
