// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal ad manager.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzbx {
    /** Sets the load callback. */
    void zzJ(Object callback) throws RemoteException;

    /** Loads an ad for the request. */
    void zze(zzm request) throws RemoteException;
}
