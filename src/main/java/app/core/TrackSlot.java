package app.core;

/**
 * A track an extractor writes to.
 */
public final class TrackSlot {
    public final int id;
    public final int type;

    public TrackSlot(int id, int type) {
        this.id = id;
        this.type = type;
    }
}
