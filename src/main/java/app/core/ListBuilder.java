package app.core;

import java.util.ArrayList;
import java.util.Collection;

/** Collects elements into a list of an expected size. */
public final class ListBuilder extends ArrayList {

    public ListBuilder(int expectedSize) {
        super(Math.max(0, expectedSize));
    }

    public final ListBuilder addAll(Object[] elements) {
        for (Object element : elements) {
            add(element);
        }
        return this;
    }

    @Override
    public final boolean addAll(Collection elements) {
        return super.addAll(elements);
    }
}
