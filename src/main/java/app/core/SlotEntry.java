package app.core;

/** An entry of a slot list: the key it is filed under and its value. */
public final class SlotEntry {
    public final String key;
    public final Object value;

    public SlotEntry(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
