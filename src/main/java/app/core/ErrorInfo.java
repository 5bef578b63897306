/*
 * An immutable list view over an array. The constructor keeps the caller's array as given, while
 * copyOf builds it from a toArray snapshot.
 */
package app.core;

import java.util.AbstractList;
import java.util.Collection;

/** An unmodifiable list; size is also a field. */
public class ErrorInfo extends AbstractList {
    public static final ErrorInfo EMPTY = new ErrorInfo(new Object[0]);

    public final Object[] items;
    public final int size;

    public ErrorInfo(Object[] items) {
        this.items = items;
        this.size = items.length;
    }

    public static ErrorInfo copyOf(Collection elements) {
        return new ErrorInfo(elements.toArray());
    }

    @Override
    public final Object get(int index) {
        // Checks the range itself and names both the index and the size in the message.
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("index " + index + " of " + this.size);
        }
        return this.items[index];
    }

    @Override
    public final int size() {
        return this.size;
    }
}
