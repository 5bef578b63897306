package app.core;

/**
 * Receives the tracks and the seek index an extractor finds.
 */
public interface ExtractorListener {
    TrackSlot createCacheSlot(int id, int type);

    void endTracks();

    void setSeekIndex(SeekIndex seekIndex);
}
