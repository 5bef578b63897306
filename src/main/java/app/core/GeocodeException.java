package app.core;

/**
 * A request to a service that failed with the service's own message: the error text of a
 * geocoding answer, or the code and message of a billing result.
 */
public final class GeocodeException extends Exception {

    public final int responseCode;

    public GeocodeException(String message) {
        super(message);
        this.responseCode = -1;
    }

    public GeocodeException(BillingResponse result) {
        super(result.debugMessage != null && !result.debugMessage.isEmpty()
                ? result.debugMessage : "Billing response code " + result.responseCode);
        this.responseCode = result.responseCode;
    }
}
