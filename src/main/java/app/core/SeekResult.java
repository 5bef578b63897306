package app.core;

/**
 * Outcome of a timestamp search: type 0 found at position, -1 too high and -2 too low with the
 * timestamp seen; UNSET (-3) when nothing was found.
 */
public final class SeekResult {
    public static final SeekResult UNSET = new SeekResult(-3, -9223372036854775807L, -1L);

    public final int type;
    public final long timestampToUpdate;
    public final long bytePositionToUpdate;

    public SeekResult(int type, long timestampToUpdate, long bytePositionToUpdate) {
        this.type = type;
        this.timestampToUpdate = timestampToUpdate;
        this.bytePositionToUpdate = bytePositionToUpdate;
    }
}
