/*
 * Set view split across two structures: contains looks keys up in keyMap, while iteration, array
 * copying and the list view all come from valueList. Size reads keyMap's entryCount. For
 * membership, size and iteration to agree, both structures must describe the same entries.
 */
package app.core;

import java.util.Iterator;

public final class ImmutableEntrySet extends IndexedSet {
    public final transient EntryMap keyMap;
    public final transient EntryList valueList;

    public ImmutableEntrySet(EntryMap keyMap, EntryList valueList) {
        this.keyMap = keyMap;
        this.valueList = valueList;
    }

    @Override
    public final int copyIntoArray(Object[] array) {
        return this.valueList.copyIntoArray(array);
    }

    @Override
    public final boolean contains(Object o) {
        return this.keyMap.get(o) != null;
    }

    @Override
    public final IndexedList asList() {
        return this.valueList;
    }

    @Override
    public final Iterator iterator() {
        return this.valueList.listIterator(0);
    }

    @Override
    public final int size() {
        return this.keyMap.entryCount;
    }
}
