package app.core;

/** A request body ready to be written: its content. */
public final class EncodedRequest {
    public final Object content;

    public EncodedRequest(Object content) {
        this.content = content;
    }
}
