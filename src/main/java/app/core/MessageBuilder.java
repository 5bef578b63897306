package app.core;

public final class MessageBuilder extends ContainerAdapter {
    public MessageBuilder(MessageBase message) {
        super(message);
    }
}
