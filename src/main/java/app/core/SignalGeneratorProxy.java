/*
 * Client-side binder proxy for a remote signal generator. Each method packs its arguments into a
 * request parcel in a fixed order and sends them under a fixed transaction code, and the remote
 * side must read them back in that same order.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class SignalGeneratorProxy extends BinderProxy implements SignalGenerator {
    public SignalGeneratorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.signals.ISignalGenerator");
    }

    @Override
    public final void destroySignals(ServiceBinder2 serviceBinder2) {
        Parcel parcel = newRequestParcel();
        ParcelUtil.writeBinder(parcel, serviceBinder2);
        // Transaction code 8; the reply carries no return value.
        transactAndReadVoid(parcel, 8);
    }

    @Override
    public final void generateSignals(ServiceBinder2 serviceBinder2, SignalRequest signalRequest, SignalCallback signalCallback) {
        Parcel parcel = newRequestParcel();
        ParcelUtil.writeBinder(parcel, serviceBinder2);
        ParcelUtil.writeParcelable(parcel, signalRequest);
        ParcelUtil.writeBinder(parcel, signalCallback);
        // Code 1; the binder, the request and the callback are written in that order.
        transactAndReadVoid(parcel, 1);
    }

    @Override
    public final ServiceBinder2 buildSignalRequest(ServiceBinder2 serviceBinder2, ServiceBinder2 serviceBinder22, String str, ServiceBinder2 serviceBinder23) {
        Parcel parcel = newRequestParcel();
        ParcelUtil.writeBinder(parcel, serviceBinder2);
        ParcelUtil.writeBinder(parcel, serviceBinder22);
        parcel.writeString(str);
        ParcelUtil.writeBinder(parcel, serviceBinder23);
        // Code 11; the binder in the reply is converted back into an interface.
        return EnumUtil.asInterface(transactForResult(parcel, 11));
    }
}
