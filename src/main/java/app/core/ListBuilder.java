package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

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

    /** The collected elements, as a list that cannot be changed. */
    public final List build() {
        return Collections.unmodifiableList(new ArrayList(this));
    }

    @Override
    public final boolean addAll(Collection elements) {
        return super.addAll(elements);
    }
}
