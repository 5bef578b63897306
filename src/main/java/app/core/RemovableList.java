/*
 * Abstract mutable list, also marked as a Kotlin mutable list, that routes remove(int) to removeAt
 * and size() to count; subclasses supply both.
 */
package app.core;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableList;

public abstract class RemovableList extends AbstractList implements List, KMutableList {
    public RemovableList() {
    }

    public final Object remove(int i) {
        return removeAt(i);
    }

    public final int size() {
        return count();
    }

    public abstract int count();

    public abstract Object removeAt(int i);

    public RemovableList(int r1) {
    }
}
