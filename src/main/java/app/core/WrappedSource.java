/*
 * Hands its SourceMessage to SourceBase and adds no behaviour.
 */
package app.core;

public final class WrappedSource extends SourceBase {

    public WrappedSource(SourceMessage delegate) {
        super(delegate);
    }
}
