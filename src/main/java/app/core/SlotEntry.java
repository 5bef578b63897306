package app.core;

/** The store's details of a product as a query answers them, filed under the product id (key). */
public final class SlotEntry extends ProductInfo {
    public final String key;

    public SlotEntry(String key, String price, String billingPeriod) {
        super(key, price, billingPeriod);
        this.key = key;
    }
}
