package app.core;

/**
 * Tracks of one type that a player can choose among.
 */
public final class MediaTrackGroup {
    public final int type;
    public final int length;

    public MediaTrackGroup(int type, int length) {
        this.type = type;
        this.length = length;
    }
}
