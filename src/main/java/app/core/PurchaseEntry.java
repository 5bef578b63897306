package app.core;

/**
 * One offer of a store product: the product and the index of its offer.
 */
public final class PurchaseEntry {
    public final StoreProduct product;
    public final int offerIndex;

    public PurchaseEntry(StoreProduct product, int offerIndex) {
        this.product = product;
        this.offerIndex = offerIndex;
    }
}
