// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal offline ping sender.
package com.google.android.gms.ads.internal.util;

import android.os.RemoteException;

public interface zzbo {
    /** Schedules sending of buffered pings. */
    void zzf(Object context) throws RemoteException;
}
