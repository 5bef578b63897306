/*
 * Wraps a remote binder. Each request parcel starts with the descriptor as its interface token and
 * is then sent either as a two-way call, whose reply is checked for a remote exception, or as a
 * one-way call. Every send recycles the request parcel, so callers must not reuse it.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface: requests start with the interface token.
 */
public abstract class BaseProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    public Parcel obtainRequest() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    public Parcel newRequestParcel() {
        return obtainRequest();
    }

    /** Sends the request and returns the reply; the request is recycled. */
    public Parcel transactAndRead(Parcel request, int code) throws RemoteException {
        // The returned reply belongs to the caller, who must recycle it after reading.
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, request, reply, 0);
            // Rethrows an exception the remote side wrote into the reply as a runtime exception;
            // the catch below then recycles the reply.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
    }

    public void transactAndReadVoid(Parcel request, int code) throws RemoteException {
        transactAndRead(request, code).recycle();
    }

    public void transactVoid(Parcel request, int code) throws RemoteException {
        transactAndReadVoid(request, code);
    }

    /** Sends the request without waiting for a reply. */
    public void transactOneWay(Parcel request, int code) throws RemoteException {
        try {
            // With a null reply and FLAG_ONEWAY the call returns without waiting for the remote
            // side.
            this.remote.transact(code, request, null, IBinder.FLAG_ONEWAY);
        } finally {
            request.recycle();
        }
    }
}
