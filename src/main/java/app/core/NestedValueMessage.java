/*
 * A message type whose single default instance is created and registered when the class loads.
 * dynamicMethod answers the runtime's numbered requests, with operation 1 as case 0. Case 0 gives
 * the initialized flag 1, case 2 the message info, case 3 a new instance, case 4 a ProtoWrapper
 * over the default, and case 5 the default itself.
 */
package app.core;

public final class NestedValueMessage extends AbstractMessage {
    private static final NestedValueMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int value;
    private NestedMessage submessage;

    static {
        NestedValueMessage defaultInstance = new NestedValueMessage();
        DEFAULT_INSTANCE = defaultInstance;
        AbstractMessage.registerDefaultInstance(NestedValueMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int operation) {
        switch (operation - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", SharedFactory.INFO, ""});
            case 3:
                return new NestedValueMessage();
            case 4:
                return new ProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
