package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A product of the store: its id, its type ("inapp" or "subs") and, for subscriptions, the offers.
 */
public final class StoreProduct {

    public final String productId;
    public final String productType;
    public final List offers;

    public StoreProduct(String productId, String productType, List offers) {
        this.productId = productId;
        this.productType = productType;
        this.offers = offers != null ? offers : new ArrayList();
    }
}
