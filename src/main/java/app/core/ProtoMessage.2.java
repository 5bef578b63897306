package app.core;

public final class ProtoMessage extends AbstractMessage {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int value;
    private NestedMessage submessage;

    static {
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        AbstractMessage.registerDefaultInstance(ProtoMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int operation) {
        switch (operation - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", SharedFactory.INFO, ""});
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
