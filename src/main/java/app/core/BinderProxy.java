/*
 * Wraps an IBinder as a client-side proxy that sends Parcel transactions under a fixed interface
 * descriptor. Callers get a request from newRequestParcel, write arguments, then pass it to one of
 * three transact methods with a transaction code; each of those recycles the request, so it must
 * not be reused afterwards. transactForResult hands back the reply for the caller to read and
 * recycle, transactAndReadVoid recycles the reply itself, and transactOneway sends with no reply.
 * A RemoteException is rethrown unchanged without being declared.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy implements IInterface
{
    public final IBinder remote;
    public final String descriptor;
    
    public BinderProxy(final IBinder remote, final String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
    
    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
    
    /**
     * Writes the descriptor as the interface token first, so it comes before any argument the
     * caller adds.
     */
    public final Parcel newRequestParcel() {
        final Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }
    
    public final Parcel transactForResult(final Parcel parcel, final int code) {
        final Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, obtain, 0);
            // Rethrows any exception the remote side wrote into the reply, before the caller reads
            // results.
            obtain.readException();
        }
        catch (RuntimeException ex) {
            obtain.recycle();
            throw ex;
        }
        catch (RemoteException ex) {
            throw rethrowUnchecked(ex);
        }
        finally {
            parcel.recycle();
        }
        return obtain;
    }
    
    public final void transactAndReadVoid(final Parcel parcel, final int code) {
        final Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, obtain, 0);
            obtain.readException();
        }
        catch (RemoteException ex) {
            throw rethrowUnchecked(ex);
        }
        finally {
            parcel.recycle();
            obtain.recycle();
        }
    }
    
    public final void transactOneway(final Parcel parcel, final int code) {
        try {
            // flag 1: one-way call, no reply parcel
            this.remote.transact(code, parcel, (Parcel)null, 1);
        }
        catch (RemoteException ex) {
            throw rethrowUnchecked(ex);
        }
        finally {
            parcel.recycle();
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
