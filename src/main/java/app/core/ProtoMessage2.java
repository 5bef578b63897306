/*
 * A message type whose single default instance is registered with ProtoMessageBase when the class
 * loads. dispatchMethod answers numbered operations with a byte flag, schema info, a new instance,
 * a holder or the default instance.
 */
package app.core;

public final class ProtoMessage2 extends ProtoMessageBase {
    private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
    private int presenceBits;
    private int value;

    static {
        ProtoMessageBase.registerDefaultInstance(ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int op) {
        // The switch uses op minus one, so op 1 returns byte 1, op 3 returns schema info, op 4 a
        // new instance, op 5 a holder and op 6 the default. Op 2 and any other value throw null,
        // which raises a NullPointerException.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", EnumChecks.VERIFIER};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage2();
            case 4:
                return new MessageHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
