package app.core;

import java.util.Set;

/**
 * What a destination offers: the encodings it takes, its context and the runtime.
 */
public final class TransportBundle {
    public final Set supportedEncodings;
    public final TransportContextInfo context;
    public final TransportService runtime;

    public TransportBundle(Set supportedEncodings, TransportContextInfo context, TransportService runtime) {
        this.supportedEncodings = supportedEncodings;
        this.context = context;
        this.runtime = runtime;
    }
}
