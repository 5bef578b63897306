/*
 * A proxy over a remote binder and its interface descriptor.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

/**
 * A binder that takes one-way calls.
 */
public final class WrappedBinder extends BaseProxy implements BinderHolder {
    public WrappedBinder(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    /**
     * Exposes BaseProxy's request parcel to BinderHolder callers.
     */
    public Parcel obtainParcel() {
        return obtainRequest();
    }
}
