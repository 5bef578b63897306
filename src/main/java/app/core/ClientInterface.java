package app.core;

import android.os.RemoteException;

/** The remote ad service as the client calls it. */
public interface ClientInterface {
    void preconnect(String version) throws RemoteException;
}
