package app.core;

public final class LiteMessage extends vk5 {
    private static final LiteMessage DEFAULT_INSTANCE;

    static {
        LiteMessage liteMessage = new LiteMessage();
        DEFAULT_INSTANCE = liteMessage;
        vk5.l(LiteMessage.class, liteMessage);
    }

    @Override
    public final Object f(int opcode) {
        switch (opcode - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new wl5(DEFAULT_INSTANCE, "\u0004\u0000", null);
            }
            case 3: {
                return new LiteMessage();
            }
            case 4: {
                return new ProtoWrapper(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                throw null;
            }
        }
    }
}
