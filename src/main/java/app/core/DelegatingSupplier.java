/*
 * Returns one of two objects from a host: kind 0 gives the host's listener cast to
 * ListenerDelegate, and any other kind gives the host itself.
 */
package app.core;

public final class DelegatingSupplier implements TypedProvider {

    public final int kind;
    public final HostCallbacks owner;

    public DelegatingSupplier(final HostCallbacks owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                final ListenerDelegate listener = (ListenerDelegate) this.owner.listener;
                return listener;
            default:
                return this.owner;
        }
    }
}
