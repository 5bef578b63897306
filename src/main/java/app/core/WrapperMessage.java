/*
 * Wraps a GeneratedMessageLite by passing it to ContainerAdapter's constructor.
 */
package app.core;

public final class WrapperMessage extends ContainerAdapter
{
    public WrapperMessage(final GeneratedMessageLite message) {
        super(message);
    }
}
