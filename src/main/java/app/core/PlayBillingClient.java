package app.core;

public class PlayBillingClient {
}
