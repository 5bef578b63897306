// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal remote ad manager creator.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzcr {
    Object zzb(Object context, zzr adSize, String adUnitId, Object adapterCreator, int version) throws RemoteException;

    Object zzj(Object context, zzr adSize, String adUnitId, int version) throws RemoteException;

    Object zzm(Object context, zzr adSize, String adUnitId, Object adapterCreator, int version) throws RemoteException;

    Object zzo(Object context, Object adapterCreator, int version) throws RemoteException;
}
