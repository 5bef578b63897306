package app.core;

public final class MessageException extends BaseException {
    public MessageException(String message) {
        super(message);
    }
}
