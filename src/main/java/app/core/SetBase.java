package app.core;

import java.util.AbstractSet;

/**
 * A mutable set whose size comes from getSize().
 */
public abstract class SetBase extends AbstractSet {
    public final int kind;

    public SetBase(int kind) {
        this.kind = kind;
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
