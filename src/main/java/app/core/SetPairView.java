package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

/** The elements of first that second also holds, as a live unmodifiable view of the two sets. */
public final class SetPairView extends AbstractSet {
    public final Set first;
    public final Set second;

    public SetPairView(Set first, Set second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Iterator iterator() {
        return new FilteringIterator(this, this.first, this.second);
    }

    @Override
    public int size() {
        int size = 0;
        for (Object element : this.first) {
            if (this.second.contains(element)) {
                size++;
            }
        }
        return size;
    }

    @Override
    public boolean contains(Object element) {
        return this.first.contains(element) && this.second.contains(element);
    }
}
