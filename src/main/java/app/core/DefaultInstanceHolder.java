/*
 * Hands a message's default instance to ContainerAdapter unchanged, adding no state or behaviour
 * of its own.
 */
package app.core;

public final class DefaultInstanceHolder extends ContainerAdapter {
    public DefaultInstanceHolder(MessageBase defaultInstance) {
        super(defaultInstance);
    }
}
