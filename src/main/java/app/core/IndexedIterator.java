/*
 * Walks an IndexedMap's keys or values, or an IndexedSet's elements, by index. It counts from 0 up
 * to a size taken when the iterator is made. next reads the entry at cursor and moves forward.
 * remove deletes the entry just returned through the source's removeAt, then steps both cursor and
 * size back, so iteration resumes at the same index over one fewer entry.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

// kind 0 iterates map keys, 1 map values, 2 set elements
public final class IndexedIterator implements Iterator, MappedMarker
{
    public Object source;
    public int cursor;
    public boolean canRemove;
    public int kind;
    public int size;
    
    /**
     * This constructor alone leaves source null and kind 0.
     */
    public IndexedIterator(final int size) {
        this.size = size;
    }
    
    public IndexedIterator(final IndexedMap source, final int kind) {
        this(source.size);
        this.kind = kind;
        this.source = source;
    }
    
    public IndexedIterator(final IndexedSet source) {
        this(source.size);
        this.kind = 2;
        this.source = source;
    }
    
    @Override
    public final boolean hasNext() {
        // Compares with the iterator's own size, which changes only through remove.
        return this.cursor < this.size;
    }
    
    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        final int cursor = this.cursor;
        Object o = null;
        switch (this.kind) {
            // The default branch covers kind 2 and any other value, and casts source to
            // IndexedSet.
            default: {
                o = ((IndexedSet)this.source).elements[cursor];
                break;
            }
            case 1: {
                o = ((IndexedMap)this.source).valueAt(cursor);
                break;
            }
            case 0: {
                o = ((IndexedMap)this.source).keyAt(cursor);
                break;
            }
        }
        ++this.cursor;
        this.canRemove = true;
        return o;
    }
    
    @Override
    public final void remove() {
        if (this.canRemove) {
            // Example: size 3, after two next calls cursor is 2; remove deletes index 1, then
            // cursor becomes 1 and size 2.
            final int cursor = this.cursor - 1;
            this.cursor = cursor;
            switch (this.kind) {
                default: {
                    ((IndexedSet)this.source).removeAt(cursor);
                    break;
                }
                case 1: {
                    ((IndexedMap)this.source).removeAt(cursor);
                    break;
                }
                case 0: {
                    ((IndexedMap)this.source).removeAt(cursor);
                    break;
                }
            }
            --this.size;
            // Only one remove is allowed per next; a second call throws IllegalStateException.
            this.canRemove = false;
            return;
        }
        throw new IllegalStateException("Call next() before removing an element.");
    }
}
