/*
 * Runs one of several actions against an AdPreloader, chosen by an integer kind fixed at
 * construction, so a single Runnable type can be posted to carry out any of them later. Kind 0
 * starts preloading, 1 notifies both registered callbacks, 2 logs a state event, 3 and 4 both
 * refill, and any other value destroys the preloader.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzce;
import com.google.android.gms.ads.internal.client.zzch;
import com.google.android.gms.ads.internal.util.client.zzo;

public final class AdsCallbackTask implements Runnable {
    public final int kind;
    public final AdPreloader target;

    public AdsCallbackTask(AdPreloader target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
                this.target.startPreloading();
                return;
            case 1:
                // Locking on the preloader keeps the callback, listener, configuration and request
                // fields from changing while both notifications are delivered. Each call catches
                // its own RemoteException, so a failure in the first still lets the second run.
                synchronized (this.target)
                {
                    zzce callback = target.preloadCallback;
                    if (callback != null) {
                        try
                        {
                            callback.zzf(target.configuration);
                        }
                        catch (RemoteException e)
                        {
                            zzo.zzi("Failed to call onAdsExhausted");
                        }
                    }
                    zzch listener = target.preloadListener;
                    if (listener != null) {
                        try
                        {
                            listener.zzf(target.preloadRequest);
                        }
                        catch (RemoteException e)
                        {
                            zzo.zzi("Failed to call onAdsExhausted");
                        }
                    }
                    return;
                }
            case 2:
                {
                    AdEventLogger logger = this.target.eventLogger;
                    if (logger != null) {
                        // Logs only when an event logger is set, and the timestamp is taken when
                        // the task runs rather than when it was created.
                        logger.logEvent("", "", System.currentTimeMillis(), target.configuration.zzd, 0, null,
                                target.preloadStats, target.getStateSummary());
                    }
                    return;
                }
            case 3:
                this.target.refillIfNeeded();
                return;
            case 4:
                this.target.refillIfNeeded();
                return;
            // Every kind outside 0 to 4 lands here, so 5 or -1 both destroy the preloader.
            default:
                this.target.destroy();
                return;
        }
    }
}
