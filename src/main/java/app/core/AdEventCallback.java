/*
 * Declares the binder callback interface through which ad lifecycle events are reported to a
 * listener: loading, opening, closing, impressions, playback, rewards, tags, errors and app
 * events.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public interface AdEventCallback extends IInterface {

    public void onAdClicked();

    public void onAdMetadata(AdSizeInfo adSizeInfo);

    public void onAdLoaded() throws RemoteException;

    public void onAdLoadProgress(int progress);

    public void onAdImpression();

    public void onAdVideoEvent(AdResponse adResponse);

    public void onAdLoadFailed(zze error);
    /**
     * Only this method and onAdLoaded declare RemoteException, so callers of the other callbacks
     * need not handle it.
     */
    public void onAdFailedWithCode(int code) throws RemoteException;

    public void onAdOpenFailed(zze error);

    public void onAdOpened();

    public void onAdClosed();

    public void onAdStarted();

    public void onAdResumed();

    public void onAdPaused();

    public void onAdSkipped();

    public void onAdReady();

    public void onAdExpired();

    public void onAdRewardCount(int count);

    public void onAdTag(String tag);

    public void onAdDismissed();

    public void onErrorCode(int code, String message);

    public void onCustomRender(AppEventData appEventData, String data);

    public void onAppEvent(String name, String data);
}
