/*
 * Bundles the output stream and encoder maps used by one encoding pass. The constructor keeps the
 * given references, so later changes the caller makes to the maps show here.
 */
package app.core;

import java.io.OutputStream;
import java.util.HashMap;

/**
 * The stream and encoders one encoding writes with.
 */
public final class EncoderContext {
    public final OutputStream output;
    public final HashMap encoders;
    public final HashMap valueEncoders;
    public final DefaultEncoder fallback;

    public EncoderContext(OutputStream output, HashMap encoders, HashMap valueEncoders, DefaultEncoder fallback) {
        this.output = output;
        this.encoders = encoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
    }
}
