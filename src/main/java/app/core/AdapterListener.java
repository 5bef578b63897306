/*
 * Receives the events of a mediated ad as separate calls: clicks, impressions, opening, closing,
 * leaving the app, show failures, rewards and video playback. Every call may throw
 * RemoteException, so the caller must handle a failing remote side.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

/**
 * Binder listener of a mediation adapter: the events of a mediated ad are passed on to it.
 */
public interface AdapterListener {
    void onAdClicked() throws RemoteException;

    void onAdImpression() throws RemoteException;

    void onAdOpened() throws RemoteException;

    void onAdClosed() throws RemoteException;

    void onAdLeftApplication() throws RemoteException;

    /**
     * A show failure comes in two forms: this one carries a zze error object, and the next carries
     * only a message string.
     */
    void onAdFailedToShowWithError(zze error) throws RemoteException;

    void onAdFailedToShowWithMessage(String message) throws RemoteException;

    void onUserEarnedReward() throws RemoteException;

    void onRewarded(RewardItemParcel reward) throws RemoteException;

    void onVideoStart() throws RemoteException;

    void onVideoPlay() throws RemoteException;

    void onVideoPause() throws RemoteException;

    void onVideoComplete() throws RemoteException;
}
