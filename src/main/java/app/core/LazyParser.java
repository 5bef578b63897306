package app.core;

/**
 * The parser of a message type, made from its default instance.
 */
public final class LazyParser implements MessageParser {
    public final MessageBase defaultInstance;

    public LazyParser(MessageBase defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    @Override
    public MessageBase getDefaultInstance() {
        return this.defaultInstance;
    }
}
