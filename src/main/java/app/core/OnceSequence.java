package app.core;

import java.util.Iterator;

/** A sequence that can be iterated only once; a second iteration is an error. */
public final class OnceSequence implements Iterable {
    public Iterable sequence;

    public OnceSequence(Iterable sequence) {
        this.sequence = sequence;
    }

    @Override
    public final synchronized Iterator iterator() {
        Iterable sequence = this.sequence;
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        this.sequence = null;
        return sequence.iterator();
    }
}
