package app.core;

/**
 * Reads messages of one type.
 */
public interface MessageParser<T> {
    MessageBase getDefaultInstance();
}
