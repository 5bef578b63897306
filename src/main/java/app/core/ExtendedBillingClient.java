package app.core;

public class ExtendedBillingClient {
}
