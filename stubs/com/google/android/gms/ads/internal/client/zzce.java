// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal preload callback.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzce {
    /** The preloaded ads ran out. */
    void zzf(Object configuration) throws RemoteException;
}
