/*
 * Holds the destination context, encoding, converter and transport service given to it, unchanged;
 * it has no behaviour of its own, so users read the fields directly.
 */
package app.core;

/**
 * Sends encoded events to a destination.
 */
public final class ProtoTransport {
    public final TransportContextInfo context;
    public final EncodingSpec encoding;
    public final ProtoConverter converter;
    public final TransportService runtime;

    public ProtoTransport(TransportContextInfo context, EncodingSpec encoding, ProtoConverter converter, TransportService runtime) {
        this.context = context;
        this.encoding = encoding;
        this.converter = converter;
        this.runtime = runtime;
    }
}
