/*
 * Carries one int kind, set once at construction and never changed.
 */
package app.core;

public final class SelectorCallback {
    public final int kind;

    public SelectorCallback(int kind) {
        this.kind = kind;
    }
}
