package app.core;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

/** Where the ad signals of a request are written, or the error that stopped them. */
public interface ByteSink {
    void onSignals(ParcelFileDescriptor descriptor) throws RemoteException;

    void onSignalsWithRequest(ParcelFileDescriptor descriptor, AdSignals signals) throws RemoteException;

    void reportError(Object error) throws RemoteException;
}
