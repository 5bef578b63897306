package app.core;

public class BillingResponse {
}
