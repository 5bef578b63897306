package app.core;

/** A product of the store: its id, formatted price and, for a subscription, its billing period. */
public class ProductInfo {
    public final String sku;
    public final String price;
    public final String billingPeriod;

    public ProductInfo(String sku, String price, String billingPeriod) {
        this.sku = sku;
        this.price = price;
        this.billingPeriod = billingPeriod;
    }
}
