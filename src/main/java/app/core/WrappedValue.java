/*
 * Pairs a value with the sourceRef copied from a ParamSource at construction. The source can be
 * reassigned later, but the value cannot.
 */
package app.core;

public final class WrappedValue implements ValueHolder {
    public final Object value;
    public SourceRef source;

    public WrappedValue(Object value, ParamSource source) {
        this.value = value;
        this.source = source.sourceRef;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final SourceRef getSource() {
        return this.source;
    }
}
