/*
 * A client-side binder proxy for the INativeAdViewHolderDelegate ads interface. Each method writes
 * the interface token and, for clicks and impressions, the wrapped view. It then performs a
 * transaction with a fixed code (1 for a click, 2 for destroy, 3 for an impression) that returns
 * no value.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class NativeAdViewHolderDelegateProxy extends BinderProxy implements NativeAdViewHolderDelegate
{
    public NativeAdViewHolderDelegateProxy(final IBinder remote) {
        // This descriptor is written as the interface token and has to match the one the remote
        // binder expects.
        super(remote, "com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegate");
    }

    @Override
    public final void recordClick(final ViewWrapper view) {
        final Parcel obtainAndWriteInterfaceToken = this.newRequestParcel();
        ParcelUtil.writeWrapper(obtainAndWriteInterfaceToken, view);
        transactAndReadVoid(obtainAndWriteInterfaceToken, 1);
    }

    @Override
    public final void destroy() {
        this.transactAndReadVoid(this.newRequestParcel(), 2);
    }

    @Override
    public final void recordImpression(final ViewWrapper view) {
        final Parcel obtainAndWriteInterfaceToken = this.newRequestParcel();
        ParcelUtil.writeWrapper(obtainAndWriteInterfaceToken, view);
        transactAndReadVoid(obtainAndWriteInterfaceToken, 3);
    }
}
