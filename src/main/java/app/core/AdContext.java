package app.core;

/**
 * Values an ad service is set up with, by kind.
 */
public final class AdContext {
    public final int kind;
    public Object firstValue;
    public Object secondValue;
    public Object owner;

    public AdContext(int kind) {
        this.kind = kind;
    }
}
