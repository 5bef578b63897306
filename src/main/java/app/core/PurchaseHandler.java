package app.core;

public class PurchaseHandler {
}
