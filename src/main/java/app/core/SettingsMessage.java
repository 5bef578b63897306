/*
 * A lite protobuf-style message with a boolean enabled field and an int state field, where each
 * setter also records in a bit mask that its field was set. The generic dynamicMethod hook
 * supplies new instances, builders, the shared default instance and one lazily built parser.
 */
package app.core;

/**
 * Message with an enabled flag and a state value.
 */
public final class SettingsMessage extends GeneratedMessageLite {
  public static final int STATE_FIRST = 1;
  public static final int STATE_SECOND = 2;
  private static volatile MessageParser PARSER;
  private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
  /**
   * Bit 1 marks enabled as set and bit 2 marks state as set; calling setEnabled then setState
   * leaves the mask at 3.
   */
  private int bitField0_;
  private boolean enabled_;
  private int state_;

  static {
    GeneratedMessageLite.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
  }

  public static MessageBuilder newBuilder() {
    return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public final void setEnabled(boolean value) {
    bitField0_ |= 1;
    enabled_ = value;
  }

  public final void setState(int value) {
    bitField0_ |= 2;
    state_ = value;
  }

  @Override
  public final Object dynamicMethod(int method, GeneratedMessageLite message) {
    switch (DefaultValues.ordinal(method)) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
        final Object[] objects = {"", "", ""};
        return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
      }
      case 3: {
        return new SettingsMessage();
      }
      case 4: {
        return new MessageBuilder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        // Double-checked locking on the volatile field means only one LazyParser is ever stored,
        // even when several threads ask for it at the same time.
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (SettingsMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new LazyParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      default:
        // Throwing null raises a NullPointerException for any selector that is not handled above.
        throw null;
    }
  }

  public final boolean getEnabled() {
    return enabled_;
  }
}
