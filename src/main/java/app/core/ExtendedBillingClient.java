/*
 * Adds nothing to the billing client it extends; both constructors pass their arguments straight
 * to the matching parent constructor.
 */
package app.core;

import android.content.Context;

/**
 * The billing client with the extended features.
 */
public final class ExtendedBillingClient extends PlayBillingClient {
    public ExtendedBillingClient(Object pendingPurchases, Context context, BillingManager listener, ClientBuilder builder) {
        super(pendingPurchases, context, listener, builder);
    }

    /**
     * Takes no listener.
     */
    public ExtendedBillingClient(Object pendingPurchases, Context context, ClientBuilder builder) {
        super(pendingPurchases, context, builder);
    }
}
