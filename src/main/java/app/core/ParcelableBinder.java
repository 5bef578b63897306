/*
 * Parcelable wrapper that holds a binder and writes it into a parcel as field 2 inside a header
 * opened by beginHeader and closed by finishHeader.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBinder extends AbstractParcelable
{
    public static final Parcelable.Creator<ParcelableBinder> CREATOR = new CreatorFactory(18);
	public final BinderWrapper binderProxy;

    public ParcelableBinder(IBinder binder) 
    {
        this.binderProxy = new BinderWrapper(binder);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) 
    {
        // finishHeader takes the value c returned here, so every field must be written between the
        // two calls.
        int c = EphemerisProvider.beginHeader(dest, 20293);
        IBinder b = binderProxy.asBinder();
	EphemerisProvider.writeBinder(dest, 2, b);
        EphemerisProvider.finishHeader(dest, c);
    }
}
