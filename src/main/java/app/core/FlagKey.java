package app.core;

import com.google.android.gms.ads.internal.client.zzbd;

/**
 * The key of a flag of the ad code.
 */
public final class FlagKey extends Flag {

    public FlagKey(String name, Object defaultValue) {
        super(name, defaultValue);
    }

    /** The value set for this flag, or its default while none is set. */
    public final Object get() {
        final Object value = zzbd.zzc().getValue(this);
        return value != null ? value : this.defaultValue;
    }
}
