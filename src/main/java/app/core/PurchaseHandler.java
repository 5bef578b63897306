package app.core;

import android.view.View;

/**
 * Kind 1: starts the purchase of the one-time product or, for a subscription, of the annual
 * subscription that a settings screen's buttons offer.
 */
public final class PurchaseHandler implements View.OnClickListener {
    public final GenericWrapper owner;
    public final boolean subscription;
    public final int kind;

    public PurchaseHandler(GenericWrapper owner, boolean subscription, int kind) {
        this.owner = owner;
        this.subscription = subscription;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AdSlotCallback catalog = (AdSlotCallback) this.owner.second;
        String productId = (String) (this.subscription ? catalog.annualSku : catalog.productSku);
        BillingManager manager = BillingManager.instance;
        if (manager != null && manager.client instanceof PlayBillingClient) {
            ((PlayBillingClient) manager.client).launchBillingFlow(productId);
        }
    }
}
