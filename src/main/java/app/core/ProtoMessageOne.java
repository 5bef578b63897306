/*
 * Message class whose invokeMethod answers requests by number. Its static block registers the
 * shared default instance with BaseMessage when the class initializes.
 */
package app.core;

public final class ProtoMessageOne  extends BaseMessage {

    private static final ProtoMessageOne DEFAULT_INSTANCE = new ProtoMessageOne();

    @Override
    public final Object invokeMethod(final int m) {
        // Dispatch is on m - 1. For example, invokeMethod(4) hits case 3 and returns a new
        // instance, while invokeMethod(2) matches no case and throws NullPointerException via
        // throw null.
        switch (m - 1) {
            case 0: return (byte) 1;

            case 2: return new RawMessageInfo2(
                DEFAULT_INSTANCE,
                "", new Object[] {
                    "",
                    "",
                });

            case 3: return new ProtoMessageOne();

            case 4: return new DefaultInstanceHolder(DEFAULT_INSTANCE);

            case 5: return DEFAULT_INSTANCE;
        }

        throw null;
    }

    static {
        BaseMessage.registerDefaultInstance(ProtoMessageOne.class, DEFAULT_INSTANCE);
    }


    private int bitField;
    private SettingsMessage settings;

    public ProtoMessageOne() {
        super();
    }
}
