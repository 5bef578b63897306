package app.core;

public final class LiteContainerAlt extends ContainerAdapter {
    public LiteContainerAlt(GeneratedMessageLite ins) {
        super(ins);
    }
}
