package app.core;

public class PurchaseEntry {
}
