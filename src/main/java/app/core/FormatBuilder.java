/*
 * Adds a fluent setMimeType that forwards to setSampleMimeType and returns this, so calls can be
 * chained.
 */
package app.core;

public final class FormatBuilder extends TrackFormatBuilder {
    public FormatBuilder setMimeType(String mimeType) {
        setSampleMimeType(mimeType);
        return this;
    }
}
