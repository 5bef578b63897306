// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal preload listener.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzch {
    /** The preloaded ads ran out. */
    void zzf(Object request) throws RemoteException;

    /** Preloading failed. */
    void zzg(Object key, zze error) throws RemoteException;
}
