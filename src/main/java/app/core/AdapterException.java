package app.core;

import com.google.android.gms.ads.internal.client.zze;

/** A failure of an ad network adapter, with the ad error it reports. */
public final class AdapterException extends Exception {
    public final zze details;

    public AdapterException(zze details) {
        super(details == null ? null : details.zzb);
        this.details = details;
    }
}
