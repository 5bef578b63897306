/*
 * Protobuf-lite style message holding a Config4 submessage, a bytes field and a version number.
 * dynamicMethod answers the runtime's requests by index: new instance, builder, schema info,
 * default instance and parser. A single default instance is registered at class load and backs
 * newBuilder, getParser and parseFrom.
 */
package app.core;

public final class ConfigMessage4 extends GeneratedMessageLite {
  public ConfigMessage4() {
  }
 private int bitField;
  private Config4 config_;
  public final Config4  getConfig() {
    // An unset config reads as Config4's default instance, never null.
    return config_ == null ? Config4.getDefaultInstance() : config_;
  }
  public final void  setConfig(Config4  value) {
    
    config_ = value;
    // Bit 0 of bitField records that config was set; setConfigBytes sets no bit.
    bitField |= 0x00000001;
    
  }
 

  private ByteStrings configBytes_ = ByteStrings.EMPTY;
  public final ByteStrings getConfigBytesValue() {
    return configBytes_;
  }
  public final void  setConfigBytes(ByteStrings  value) {
    
    configBytes_ = value;
    
  }
 

  private int version_;
  
 
  @Override
  public final Object dynamicMethod(int method, GeneratedMessageLite other) {
    // Indexes are mapped through DefaultValues.switchIndex. Any index with no case reaches throw
    // null, which raises a NullPointerException.
    switch (DefaultValues.switchIndex(method)) {
      case 3: {
        return new ConfigMessage4();
      }
      case 4: {
        return new ConfigMessage4Builder(DEFAULT_INSTANCE);
      }
      case 2: {
          Object[] objects = new java.lang.Object[] {
            "",
            "",
            "",
            "",
          };
          String info = "";
          return  new RawMessageInfo2(DEFAULT_INSTANCE, info, objects);
      } 
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        MessageParser parser = PARSER;
        // Double-checked lazy creation. PARSER is volatile, so other threads see a fully built
        // parser.
        if (parser == null) {
          synchronized (ConfigMessage4.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =  parser = 
                  new DefaultInstanceBasedParser(
                      DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
    }
    case 0: {
      return (byte) 1;
    }
  }
  throw null;
  }

private static volatile MessageParser PARSER;

private static final ConfigMessage4 DEFAULT_INSTANCE;
static {
  DEFAULT_INSTANCE = new ConfigMessage4();
  // Registration lets the runtime find the default instance by class.
  GeneratedMessageLite.registerDefaultInstance(
      ConfigMessage4.class, DEFAULT_INSTANCE);
}
public static ConfigMessage4 parseFrom(
  ByteStrings data,
  ExtensionRegistry extensionRegistry)
  {
  return (ConfigMessage4) GeneratedMessageLite.parsePartialFrom(
             DEFAULT_INSTANCE, data, extensionRegistry);
}

public final int getVersion() {
    return version_;
  }
public static ConfigMessage4Builder newBuilder() {
    return (ConfigMessage4Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static MessageParser
      getParser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
