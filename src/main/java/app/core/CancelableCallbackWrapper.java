/*
 * A Binder object that turns incoming transactions into calls on the given callback, with code 1
 * running onFinish and code 2 running onCancel.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Receives the end of a camera move from Google Play services: code 1 finished, code 2 cancelled.
 */
public final class CancelableCallbackWrapper extends Binder implements IInterface {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.internal.ICancelableCallback";
    public final onFinish callback;

    public CancelableCallbackWrapper(onFinish callback) {
        this.callback = callback;
        // Registers this object under DESCRIPTOR, so queryLocalInterface with that name returns it
        // in the same process.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            callback.onFinish();
        } else if (code == 2) {
            callback.onCancel();
        } else {
            // Unknown codes return false, and no reply is written.
            return false;
        }
        // Writes an empty exception header so the caller's readException succeeds, and is skipped
        // when no reply parcel is given.
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }
}
