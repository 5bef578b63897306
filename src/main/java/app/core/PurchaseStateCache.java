/*
 * Keeps a purchase with the list its a() returns, read once at construction, so later reads need
 * not call it again.
 */
package app.core;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * A purchase with its products read out.
 */
public final class PurchaseStateCache {
    public final Purchase purchase;
    public final List<String> products;

    public PurchaseStateCache(Purchase purchase) {
        this.purchase = purchase;
        this.products = purchase.a();
    }
}
