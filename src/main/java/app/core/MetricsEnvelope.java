/*
 * A one-field message whose default instance is registered at class load and which answers the
 * generated operations by number.
 */
package app.core;

/** A billing log envelope that carries one media metrics event. */
public final class MetricsEnvelope extends GeneratedMessageLite {
    private static final MetricsEnvelope DEFAULT_INSTANCE = new MetricsEnvelope();
    private GeneratedMessageLite mediaEvent_;

    static {
        GeneratedMessageLite.registerDefaultInstance(MetricsEnvelope.class, DEFAULT_INSTANCE);
    }

    public final GeneratedMessageLite getMediaEvent() {
        return this.mediaEvent_;
    }

    public static void setMediaEvent(MetricsEnvelope envelope, GeneratedMessageLite event) {
        // Throws NullPointerException for a null event before the field is touched.
        event.getClass();
        envelope.mediaEvent_ = event;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Numbers are one-based: 1 answers byte 1, 3 the info naming mediaEvent_, 4 a fresh
        // message, 5 a builder on the default, 6 the default itself; any other number throws.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new GeneratedMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"mediaEvent_"});
            case 3:
                return new MetricsEnvelope();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
