package app.core;

public class PurchaseStateCache {
}
