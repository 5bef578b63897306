/*
 * Converts an IBinder into a NativeAdViewDelegateCreator, returning the object itself when the
 * binder lives in this process and wrapping a remote binder in a proxy otherwise.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public final class NativeAdViewDelegateCreatorFactory extends StubFactory {
    public NativeAdViewDelegateCreatorFactory(Object obj) {
        super(obj);
    }

    @Override
    public final Object toInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
        if (queryLocalInterface instanceof NativeAdViewDelegateCreator) {
            return (NativeAdViewDelegateCreator) queryLocalInterface;
        }
        return new NativeAdViewDelegateCreatorProxy(iBinder);
    }
}
