/*
 * Tracks whether one ad unit is currently exposed and logs a begin or end exposure event through
 * the shared ad utilities each time that state flips. Visibility events arriving through onEvent
 * are passed to setExposed. setExposed first checks that the utilities are enabled for the
 * context, then compares and updates the flag under the lock. Because of that comparison, repeated
 * identical states log nothing.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.zzt;

public final class AdExposureTracker implements ExposureListener {
    public final String adUnitId;
    public final Context appContext;
    public final Object lock;
    public boolean exposed;

    public AdExposureTracker(Context ctx, String adUnitId) {
        // Uses the application context when one exists, so the tracker need not keep the caller's
        // context; falls back to ctx when it is null.
        appContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        this.adUnitId = adUnitId;
        exposed = false;
        lock = new Object();
    }

    public final void setExposed(boolean newExposed) {
        AdUtils ad = zzt.zzD();
        Context ctx = appContext;
        // When the utilities are disabled, the flag is left untouched, so a later enabled call
        // still sees the old state.
        if (!ad.isEnabled(ctx)) {
            return;
        }

        synchronized(lock) {
            // A repeated state returns here, so two visible events in a row log only one begin.
            if (exposed == newExposed) {
                return;
            }

            exposed = newExposed;
            String id = adUnitId;
            // With an empty id the new state is still recorded but no event is logged.
            if (TextUtils.isEmpty(id)) {
                return;
            }

            if (exposed) {
                AdUtils ad1 = zzt.zzD();
                if (ad1.isEnabled(ctx)) {
                    ad1.logEvent(ctx, id, "beginAdUnitExposure");
                }
            } else {
                AdUtils ad2 = zzt.zzD();
                if (ad2.isEnabled(ctx)) {
                    ad2.logEvent(ctx, id, "endAdUnitExposure");
                }
            }
        }
    }

    @Override
    public final void onEvent(ExposureEvent event) {
        setExposed(event.visible);
    }
}
