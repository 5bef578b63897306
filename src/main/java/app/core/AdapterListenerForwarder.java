/*
 * Passes ad-listener callbacks from one mediation adapter on to an AdapterEventListener, wrapping
 * the adapter in a new ObjectWrapperHelper on each call. Load success, load failure, load with
 * response, click, close, leave-application, expand and two further callbacks are forwarded; all
 * other overrides are empty. Each forwarding method checks the listener for null and does nothing
 * when it is null, so a forwarder built without a listener drops every event.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.mediation.Adapter;

public final class AdapterListenerForwarder extends AdListenerAdapter {
    public final Adapter adapter;
    public final AdapterEventListener listener;

    public AdapterListenerForwarder(Adapter adapter, AdapterEventListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onAppEvent(AppEventData appEventData, String str) {
    }

    @Override
    public final void onAdCustomEvent(zze zze) {
    }

    @Override
    public final void onAppEventPair(String str, String str2) {
    }

    @Override
    public final void onAdFailedWithMessage(int i, String str) {
    }

    @Override
    public final void onAdPrepared() {
    }

    @Override
    public final void onAdSizeRequested(AdSizeInfo adSizeInfo) {
    }

    @Override
    public final void onAdReady() {
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        AdapterEventListener adListener = this.listener;
        if (adListener != null) {
            // The failure code is passed on unchanged.
            adListener.onAdFailedToLoad(new ObjectWrapperHelper(this.adapter), i);
        }
    }

    @Override
    public final void onAdLoaded() {
        AdapterEventListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdLoaded(new ObjectWrapperHelper(this.adapter));
        }
    }

    @Override
    public final void onAdLoadedWithResponse(AdResponse adResponse) {
        AdapterEventListener adListener = this.listener;
        if (adListener != null) {
            // Only the response's zze and zzf values are passed on, packed into a fresh
            // AdSizeInfo; the response object itself is not.
            adListener.onAdLoadedWithResponse(new ObjectWrapperHelper(this.adapter), new AdSizeInfo(adResponse.zze(), adResponse.zzf()));
        }
    }

    @Override
    public final void onAdFlagged(zze zze) {
    }

    @Override
    public final void zze() {
        AdapterEventListener adListener = this.listener;
        if (adListener != null) {
            // zze is reported to the listener as a click.
            adListener.onAdClicked(new ObjectWrapperHelper(this.adapter));
        }
    }

    @Override
    public final void zzf() {
        AdapterEventListener adListener = this.listener;
        if (adListener != null) {
            // Callback and listener method names differ here (zzf goes to zzj), as they do below
            // (zzj goes to zzg), so keep each pairing when editing.
            adListener.zzj(new ObjectWrapperHelper(this.adapter));
        }
    }

    @Override
    public final void zzh() {
    }

    @Override
    public final void zzi() {
        AdapterEventListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdClosed(new ObjectWrapperHelper(this.adapter));
        }
    }

    @Override
    public final void zzj() {
        AdapterEventListener adListener = this.listener;
        if (adListener != null) {
            adListener.zzg(new ObjectWrapperHelper(this.adapter));
        }
    }

    @Override
    public final void zzk() {
    }

    @Override
    public final void zzo() {
        AdapterEventListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdLeftApplication(new ObjectWrapperHelper(this.adapter));
        }
    }

    @Override
    public final void zzq() {
    }

    @Override
    public final void zzs(int i) {
    }

    @Override
    public final void zzv(String str) {
    }

    @Override
    public final void zzz() {
        AdapterEventListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdExpanded(new ObjectWrapperHelper(this.adapter));
        }
    }
}
