package app.core;

import java.util.ArrayList;

/**
 * Kind 13: the purchases query timed out; the listener gets the timeout result and no purchases.
 */
public final class BillingRunnable implements Runnable {
    public final int kind;
    public final PlayBillingClient client;
    public final PurchasesListener listener;

    public BillingRunnable(int kind, PlayBillingClient client, PurchasesListener listener) {
        this.kind = kind;
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        BillingOutcome result = this.client.timeoutResult();
        this.client.logFailure(24, 9, result);
        this.listener.onResult(result, new ArrayList());
    }
}
