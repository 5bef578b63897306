package app.core;

public final class LiteContainer extends ContainerAdapter {
    public LiteContainer(GeneratedMessageLite container) {
        super(container);
    }
}
