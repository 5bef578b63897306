package app.core;

/**
 * What a mediated ad answered: its response id and the adapter's response.
 */
public final class AdResponse {
    public final String responseId;
    public final String adapterResponse;

    public AdResponse(String responseId, String adapterResponse) {
        this.responseId = responseId;
        this.adapterResponse = adapterResponse;
    }

    public String zze() {
        return this.responseId;
    }

    public String zzf() {
        return this.adapterResponse;
    }
}
