/*
 * Message class with two text fields and two part messages. invokeMethod answers numbered
 * requests, and a static block registers the shared default instance with BaseMessage.
 */
package app.core;

public final class ProtoMessageTwo extends BaseMessage {

    private static final ProtoMessageTwo DEFAULT_INSTANCE
        = new ProtoMessageTwo();

    @Override
    public final Object invokeMethod(final int m) {
        // Cases are matched on m - 1. invokeMethod(6) returns DEFAULT_INSTANCE and invokeMethod(5)
        // a ProtoWrapper around it. invokeMethod(2), or any value with no case, throws
        // NullPointerException.
        switch (m - 1) {
            case 0: return (byte) 1;

            case 2: return new MessageSchemaInfo(
                DEFAULT_INSTANCE,
                "", new Object[] {
                    "",
                    "",
                    "",
                    "",
                    "",
                });

            case 3: return new ProtoMessageTwo();

            case 4: return new ProtoWrapper(DEFAULT_INSTANCE);

            case 5: return DEFAULT_INSTANCE;
        }

        throw null;
    }

    static {
        BaseMessage.registerDefaultInstance(
            ProtoMessageTwo.class,
            DEFAULT_INSTANCE);
    }

    public ProtoMessageTwo() {
        super();

        // Both text fields start non-null, while both part messages start null.
        this.firstText  = "";
        this.secondText = "";
    }

    private int bitField;

    private String firstText;
    private FirstPartMessage firstPart;
    private String secondText;
    private SecondPartMessage secondPart;
}
