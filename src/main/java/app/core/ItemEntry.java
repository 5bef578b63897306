package app.core;

/** An entry of an item list: the item and the kind of row it is shown in (0: a plain row). */
public final class ItemEntry {
    public final int kind;
    public final Object item;

    public ItemEntry(int kind, Object item) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final String toString() {
        return this.item == null ? "" : this.item.toString();
    }
}
