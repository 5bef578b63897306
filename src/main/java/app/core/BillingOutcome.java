package app.core;

public class BillingOutcome {
}
