package app.core;

/**
 * Told of the purchases the store reports.
 */
public interface PurchaseObserver {
}
