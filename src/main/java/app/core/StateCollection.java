/*
 * A set whose items are kept in insertion order in a LinkedHashSet inside Store. add first calls
 * checkIsMutable, so once ensureLoaded has run, every add throws UnsupportedOperationException.
 * After that, iterator() also hands out a read-only view, so removal through AbstractSet methods
 * fails too. EMPTY is sealed while the class loads and so stays empty.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * A set filled while it is built; once its store is loaded it is read-only.
 */
public final class StateCollection extends AbstractSet<Object> {
    public static final StateCollection EMPTY = new StateCollection();

    static {
        // Sealing EMPTY here makes any later add to it throw.
        EMPTY.backing.ensureLoaded();
    }

    public final Store backing = new Store();

    @Override
    public boolean add(Object element) {
        this.backing.checkIsMutable();
        return this.backing.items.add(element);
    }

    @Override
    public Iterator<Object> iterator() {
        // Before sealing, the raw iterator allows remove. After sealing, the unmodifiable view
        // makes Iterator.remove throw.
        return this.backing.readOnly ? Collections.unmodifiableSet(this.backing.items).iterator()
                : this.backing.items.iterator();
    }

    @Override
    public int size() {
        return this.backing.items.size();
    }

    public static final class Store {
        public final LinkedHashSet<Object> items = new LinkedHashSet<>();
        public boolean readOnly;

        public final int getSize() {
            return this.items.size();
        }

        /** Ends the building: later changes throw. */
        public final void ensureLoaded() {
            this.readOnly = true;
        }

        public final void checkIsMutable() {
            if (this.readOnly) {
                throw new UnsupportedOperationException();
            }
        }
    }
}
