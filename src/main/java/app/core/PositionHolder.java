package app.core;

/** Where a media extractor wants to read next (a byte offset), set when it asks for a seek. */
public final class PositionHolder {

    public long position;

    public PositionHolder() {
        this.position = 0L;
    }
}
