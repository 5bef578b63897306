package app.core;

public class PurchaseReceiver {
}
