package app.core;

/** Reads the sections of one packet id. */
public final class PesPayloadReader {
    public final PesSource source;

    public PesPayloadReader(PesSource source) {
        this.source = source;
    }
}
