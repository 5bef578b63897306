/*
 * Immutable pair of a response id and an adapter response, fixed at construction.
 */
package app.core;

public final class AdSizeInfo {
    public final String responseId;
    public final String adapterResponse;

    public AdSizeInfo(String responseId, String adapterResponse) {
        this.responseId = responseId;
        this.adapterResponse = adapterResponse;
    }
}
