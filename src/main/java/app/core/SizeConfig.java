package app.core;

/**
 * The ad size a banner asks for.
 */
public final class SizeConfig {

    public final com.google.android.gms.ads.internal.client.zzr adSize;

    public SizeConfig(com.google.android.gms.ads.internal.client.zzr adSize) {
        this.adSize = adSize;
    }
}
