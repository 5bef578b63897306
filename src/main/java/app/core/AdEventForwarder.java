/*
 * Receives ad lifecycle callbacks and forwards each one to whichever of three target objects is
 * currently set, dropping the event while that target is null. Load, open, impression, start,
 * click, close, resume and generic events go to listeners held by adDelegate. Failure and ready go
 * to adListener, which onResult installs. Adapter initialization and its failure use the slots of
 * adInitializer. Every method is synchronized on this instance, so a callback never overlaps
 * onResult. Each callback reads its field into a local once and then checks that local for null.
 */
package app.core;

import com.google.android.gms.ads.internal.util.client.zzo;

public final class AdEventForwarder extends ListenerBinder implements ResultCallback8 {
    /**
     * Receiver for most callbacks; while it is null those callbacks do nothing.
     */
    public AdDelegate adDelegate;
    /**
     * Replaced by each onResult call; only onAdFailed and onAdReady use it.
     */
    public RouteGraph adListener;
    /**
     * Its four slots are cast to AdapterInfo, LoaderFactory, ListenerHolder and AdapterManager, in
     * the order first, second, third, fourth.
     */
    public AppController adInitializer;

    @Override
    public final synchronized void onAdLoaded(ServiceBinder2 adServiceBinder, AdSizeInfo adSizeInfo) {
        AdDelegate adDelegate = this.adDelegate;
        if (adDelegate != null) {
            adDelegate.resultListener.deliver(adSizeInfo);
        }
    }

    @Override
    public final synchronized void onAdOpened(ServiceBinder2 adServiceBinder) {
        AdDelegate adDelegate = this.adDelegate;
        if (adDelegate != null) {
            adDelegate.eventListeners.notifyListeners(ConfigValue.OPENED);
        }
    }

    @Override
    public final synchronized void onAdImpression(ServiceBinder2 adServiceBinder) {
        AdDelegate adDelegate = this.adDelegate;
        if (adDelegate != null) {
            adDelegate.resultListener.zza();
        }
    }

    @Override
    public final synchronized void onAdStarted(ServiceBinder2 adServiceBinder) {
        AdDelegate adDelegate = this.adDelegate;
        if (adDelegate != null) {
            adDelegate.startListener.zzh();
        }
    }

    @Override
    public final synchronized void onAdFailed(ServiceBinder2 adServiceBinder, int i) {
        RouteGraph routeGraph = this.adListener;
        if (routeGraph != null) {
            // The error code i is passed on unchanged.
            routeGraph.onFailure(i);
        }
    }

    @Override
    public final synchronized void initializeAdapter(ServiceBinder2 adServiceBinder) {
        AppController adInitializer = this.adInitializer;
        if (adInitializer != null) {
            ListenerHolder adResponseJson = (ListenerHolder) adInitializer.third;
            LoaderFactory loaderFactory = (LoaderFactory) adInitializer.second;
            AdapterInfo adapterInfo = (AdapterInfo) adInitializer.first;
            // Combines the first three slots into an AdapterTask with mode 18 and hands it to the
            // AdapterManager's executor instead of calling it here.
            AdapterTask task = new AdapterTask(adapterInfo, loaderFactory, adResponseJson, 18);
            ((AdapterManager) adInitializer.fourth).executor.execute(task);
        }
    }

    @Override
    public final synchronized void onAdClick(ServiceBinder2 adServiceBinder) {
        AdDelegate adDelegate = this.adDelegate;
        if (adDelegate != null) {
            adDelegate.clickListener.onAdClicked();
        }
    }

    @Override
    public final synchronized void onResult(RouteGraph adListener) {
        this.adListener = adListener;
    }

    @Override
    public final synchronized void onAdClosed(ServiceBinder2 adServiceBinder) {
        AdDelegate adDelegate = this.adDelegate;
        if (adDelegate != null) {
            // A close goes through the same deliver path as a load, with null in place of the size
            // info.
            adDelegate.resultListener.deliver(null);
        }
    }

    @Override
    public final synchronized void onInitializationFailed(ServiceBinder2 adServiceBinder, int i) {
        if (this.adInitializer != null) {
            String adapterClassName = ((ListenerHolder) this.adInitializer.third).name;
            // Only the adapter name from the third slot is used; a null name becomes the text
            // "null" through String.valueOf.
            zzo.zzi("Fail to initialize adapter ".concat(String.valueOf(adapterClassName)));
        }
    }

    @Override
    public final synchronized void onAdReady(ServiceBinder2 adServiceBinder) {
        RouteGraph routeGraph = this.adListener;
        if (routeGraph != null) {
            routeGraph.onSuccess();
        }
    }

    @Override
    public final synchronized void forwardEvent(ServiceBinder2 adServiceBinder) {
        AdDelegate adDelegate = this.adDelegate;
        if (adDelegate != null) {
            adDelegate.handleEvent(adServiceBinder);
        }
    }

    @Override
    public final synchronized void onAdResumed(ServiceBinder2 adServiceBinder) {
        AdDelegate adDelegate = this.adDelegate;
        if (adDelegate != null) {
            adDelegate.eventListeners.resume();
        }
    }
}
