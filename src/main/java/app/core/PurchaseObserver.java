package app.core;

public class PurchaseObserver {
}
