/*
 * Declares a lite protocol-buffer message whose single v method answers runtime requests by index:
 * new instance, builder, schema info, default instance, parser and initialization flag. A static
 * block creates and registers the default instance, which both the builder and the parser are
 * built from.
 */
package app.core;

public final class ProtoMessage6 extends GeneratedMessageLite {
  private static final ProtoMessage6 DEFAULT_INSTANCE;

  private int zza;

  private int zzb;

  private int zze;

  private String zzc = "";

  private IntValueList zzd = IntValueArrayList.EMPTY;

  private MessageList zzf = MessageArrayList.EMPTY;

  private ByteData zzg = ByteData.EMPTY;

  private static volatile Parser PARSER;

  @Override
  public final Object v(int method, GeneratedMessageLite arg) {
    // Raw method codes are mapped by DefaultValues.toMethodIndex first; an index without a case
    // reaches the final throw null and fails with NullPointerException.
    switch (DefaultValues.toMethodIndex(method)) {
      // new mutable instance
      case 3: {
        return new ProtoMessage6();
      }

      // new builder
      case 4: {
        return new ProtoMessage6Builder(ProtoMessage6.DEFAULT_INSTANCE);
      }
      // message info
      case 2: {
          Object[] objects = new Object[] {
            "",
            "",
            "",
            "",
            "",
            "",
            ProtoMessage5.class,
            ""
          };
          String info = "";
        return new RawMessageInfo2(
            DEFAULT_INSTANCE, info, objects);
      }
      // default instance
      case 5: {
        return DEFAULT_INSTANCE;
      }
      // parser
      case 6: {
        Parser parser = PARSER;
        // Double-checked creation; the volatile field lets other threads see a fully built parser
        // without locking.
        if (parser == null) {
          synchronized (ProtoMessage6.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser(
                  DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      // memoized "is initialized"
      case 0: {
        // Always reports the message as initialized.
        return (byte) 1;
      }
    }
    throw null;
  }

  
  static {
    // Registration runs at class load, so lookups by class find the default instance before any
    // parse.
    ProtoMessage6 defaultInstance = new ProtoMessage6();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.t(
        ProtoMessage6.class, defaultInstance);
  }
}
