package app.core;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

/**
 * Told how loading a mediated ad went.
 */
public interface MediationCallback {
    void onLoaded() throws RemoteException;

    void onLoadFailed(zze error) throws RemoteException;

    void onLoadFailedWithMessage(String message) throws RemoteException;
}
