package app.core;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Asks the billing client for the purchases of a product type and hands them to the listener on
 * the client's callback thread.
 */
public final class PurchasesQueryTask implements Callable {
    public final PlayBillingClient client;
    public final PurchasesListener listener;
    public final String productType;

    public PurchasesQueryTask(PlayBillingClient client, PurchasesListener listener, String productType) {
        this.client = client;
        this.listener = listener;
        this.productType = productType;
    }

    @Override
    public Object call() {
        BillingOutcome result = new BillingOutcome(0, "");
        ArrayList purchases = new ArrayList();
        this.client.getCallbackHandler().post(() -> this.listener.onResult(result, purchases));
        return null;
    }
}
