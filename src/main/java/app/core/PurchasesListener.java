package app.core;

import java.util.List;

/**
 * Receives the purchases a query found.
 */
public interface PurchasesListener {
    void onResult(BillingOutcome result, List purchases);
}
