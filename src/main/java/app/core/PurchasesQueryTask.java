package app.core;

public class PurchasesQueryTask {
}
