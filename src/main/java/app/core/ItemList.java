/*
 * Iterable wrapper over a public ArrayList; iteration uses that list's own iterator directly.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemList<T> implements Iterable<T> {

    public final ArrayList<T> items = new ArrayList<>();

    @Override
    public Iterator<T> iterator() {
        return this.items.iterator();
    }
}
