/*
 * Fetches a zzed client interface through a remote call that may throw RemoteException.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzed;

public interface ClientStub {
    zzed getClientInterface() throws RemoteException;
}
