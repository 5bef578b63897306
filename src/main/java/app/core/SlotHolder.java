package app.core;

/** A slot that a result is put into once it is ready (kind 23: the signals of a request). */
public final class SlotHolder {
    public final int kind;
    public volatile Object value = null;

    public SlotHolder(int kind) {
        this.kind = kind;
    }
}
