package app.core;

/** Asks the store to consume a purchase. */
public final class ConsumeRequest {
    public String purchaseToken;
}
