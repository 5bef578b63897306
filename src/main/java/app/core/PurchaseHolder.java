/*
 * Wraps one billing-library Purchase in a final field.
 */
package app.core;

import com.android.billingclient.api.Purchase;

public final class PurchaseHolder {

    public final Purchase purchase;

    public PurchaseHolder(Purchase purchase) {
        this.purchase = purchase;
    }

}
