package app.core;

import android.os.RemoteException;

/** Sends a prepared call over a binder. */
public interface RemoteDispatch {
    void dispatch() throws RemoteException;
}
