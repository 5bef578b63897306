package app.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener for the purchases query: collects the purchases and hands them to the billing manager.
 */
public final class InventoryQueryListener implements QueryResponseListener {

  /** The billing manager. */
  public final BillingManager manager;

  /** The list the queried purchases are added to. */
  public final ArrayList purchases;

  /** The callback invoked once the inventory has been retrieved. */
  public final EventHandler onSuccess;

  /** The callback invoked after an error occurs. */
  public final EventHandler onError;

  /**
   * Creates a new query listener.
   *
   * @param manager The billing manager.
   * @param purchases The list the queried purchases are added to.
   * @param onSuccess The callback invoked once the inventory has been retrieved.
   * @param onError The callback invoked after an error occurs.
   */
  public InventoryQueryListener(
          BillingManager manager,
          ArrayList purchases,
          EventHandler onSuccess,
          EventHandler onError) {
    this.manager = manager;
    this.purchases = purchases;
    this.onSuccess = onSuccess;
    this.onError = onError;
  }

  @Override
  public final void onQueryPurchasesResponse(BillingResult result, List purchasesList) {
    if (result.responseCode != 0) {
      if (this.onError != null) {
        this.onError.accept(new GeocodeException(result));
      }
      return;
    }

    ArrayList subscriptionResult = this.purchases;
    subscriptionResult.addAll(purchasesList);
    BillingManager bm = this.manager;
    if ((BillingClient) bm.context != null && result.responseCode == 0) {
      Log.d("BillingManager", "Query inventory was successful.");
      ResultBuilder resBuilder = BillingResult.newBuilder();
      resBuilder.responseCode = 0;
      BillingResult billingResult = resBuilder.build();
      bm.onPurchasesUpdated2(billingResult, subscriptionResult);
    } else {
      StringBuilder sb = new StringBuilder("Billing client was null or result code (");
      sb.append(result.responseCode);
      sb.append(") was bad - quitting");
      Log.w("BillingManager", sb.toString());
    }

    if (this.onSuccess == null) {
      return;
    }

    this.onSuccess.accept(BillingManager.wrapPurchases((List) bm.purchases));
  }
}
