/*
 * A service-side binder stub for a native ad view holder delegate. asInterface turns an IBinder
 * into the delegate interface, and onTransact routes incoming transaction codes to the abstract
 * process methods.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class NativeAdViewHolderDelegateStub extends BaseStub implements NativeAdViewHolderDelegate {

    public NativeAdViewHolderDelegateStub() {
        super("com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegate");
    }

    /**
     * Returns null for a null binder. When the binder lives in this process and implements the
     * interface, the local object is returned; otherwise the binder is wrapped in a proxy that
     * forwards calls across it.
     */
    public static NativeAdViewHolderDelegate asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iInterface = obj.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegate");
        if (iInterface instanceof NativeAdViewHolderDelegate) {
            return (NativeAdViewHolderDelegate) iInterface;
        }
        return new NativeAdViewHolderDelegateProxy(obj);
    }

    @Override
    public final boolean onTransact(int i, Parcel val, Parcel reply) {
        ServiceBinder serviceBinder2;
        ServiceBinder serviceBinder3;
        // Codes 1 and 3 read a strong binder, unwrap it, validate the rest of the parcel and pass
        // the result on, while code 2 reads nothing. Each handled code writes a no-exception reply
        // and returns true; any other code returns false, so the transaction counts as unhandled.
        if (i == 1) {
            serviceBinder3 = ObjectWrapperHelper.unwrap(val.readStrongBinder());
            ParcelUtil.validateParcel(val);
            processFirst(serviceBinder3);
            reply.writeNoException();
            return true;
        } else if (i == 2) {
            processSecond();
            reply.writeNoException();
            return true;
        } else if (i != 3) {
            return false;
        } else {
            serviceBinder2 = ObjectWrapperHelper.unwrap(val.readStrongBinder());
            ParcelUtil.validateParcel(val);
            processThird(serviceBinder2);
            reply.writeNoException();
            return true;
        }
    }
}
