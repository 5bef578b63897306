package app.core;

/**
 * Outcome of a billing call: 0 OK, 1 cancelled by the user, 3 billing unavailable, -3 timeout.
 */
public class BillingResponse {
    public final int responseCode;
    public final String debugMessage;

    public BillingResponse(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
