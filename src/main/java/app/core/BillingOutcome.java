/*
 * Carries the same code and debug message as BillingResponse, with no behaviour of its own.
 */
package app.core;

public final class BillingOutcome extends BillingResponse {
    public BillingOutcome(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}
