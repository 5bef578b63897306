package app.core;

import android.content.ContextWrapper;

/**
 * Collects what a billing client is made with.
 */
public final class ClientBuilder {
    public final ContextWrapper context;
    public Object pendingPurchases;
    public Object listener;

    public ClientBuilder(ContextWrapper context) {
        this.context = context;
    }

    /** Whether the client with the extended features is wanted; the plain one serves here. */
    public boolean useVariant() {
        return false;
    }
}
