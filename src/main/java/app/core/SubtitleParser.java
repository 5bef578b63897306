package app.core;

/** Parses a subtitle file and hands each cue to the consumer. */
public interface SubtitleParser {
    void parse(byte[] data, int offset, int length, CueConsumer consumer);
}
