/*
 * Binder client proxy that writes an event data object and a string into a request parcel and
 * sends them with transaction code 1, reading no result value.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteCallProxy extends BinderProxy implements RemoteCallInterface{
  public RemoteCallProxy(IBinder binder, String descriptor) { super(binder, descriptor); }
  @Override public final void sendEventData(AppEventData eventData, String value) {
    Parcel parcel = newRequestParcel();
    // The write order must match the order in which the receiving side reads.
    ParcelUtil.writeParcelable(parcel, eventData);
    parcel.writeString(value);
    transactAndReadVoid( parcel, 1);
  }
}
