package app.core;

public class BillingRunnable {
}
