/*
 * Carries one int kind, set once at construction and never changed.
 */
package app.core;

public final class SelectorFactory {
    public final int kind;

    public SelectorFactory(int kind) {
        this.kind = kind;
    }
}
