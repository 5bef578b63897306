package app.core;

public final class WrapperMessage extends ContainerAdapter
{
    public WrapperMessage(final s75 message) {
        super(message);
    }
}
