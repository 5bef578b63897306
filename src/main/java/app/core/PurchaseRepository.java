package app.core;

public class PurchaseRepository {
}
