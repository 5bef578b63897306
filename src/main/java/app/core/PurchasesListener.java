package app.core;

public interface PurchasesListener {
}
