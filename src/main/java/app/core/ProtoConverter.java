package app.core;

/**
 * Turns a message into the bytes of an event; kind tells which.
 */
public final class ProtoConverter {
    public final int kind;

    public ProtoConverter(int kind) {
        this.kind = kind;
    }
}
