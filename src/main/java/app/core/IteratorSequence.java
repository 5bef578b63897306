package app.core;

import java.util.Iterator;

/** A sequence over the elements an iterator yields. */
public final class IteratorSequence implements Iterable {
    public final Iterator iterator;

    public IteratorSequence(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public final Iterator iterator() {
        return this.iterator;
    }
}
