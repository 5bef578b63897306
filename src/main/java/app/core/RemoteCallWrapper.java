/*
 * Passes its binder message straight to ContainerAdapter and adds no behavior of its own.
 */
package app.core;

public final class RemoteCallWrapper extends ContainerAdapter {

    public RemoteCallWrapper(MessageBase binder) {
        super(binder);
    }

}
