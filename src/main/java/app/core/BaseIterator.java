package app.core;

import java.util.Iterator;

/** An iterator that cannot remove; kind tells what its subclass walks over. */
public abstract class BaseIterator implements Iterator {
    public final int kind;

    protected BaseIterator(int kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
