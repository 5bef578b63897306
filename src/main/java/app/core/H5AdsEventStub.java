/*
 * Binder stub that takes incoming H5 ads event transactions under the listener descriptor and
 * forwards each event string to the wrapped OnH5AdsEventListener.
 */
package app.core;

import android.os.Parcel;

import com.google.android.gms.ads.h5.OnH5AdsEventListener;

public class H5AdsEventStub extends BaseStub implements H5AdsEventReceiver {
  public final OnH5AdsEventListener listener;

  public H5AdsEventStub(OnH5AdsEventListener listener) {
    super("com.google.android.gms.ads.internal.h5.client.IH5AdsEventListener");
    this.listener = listener;
  }

  @Override
  public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
    // Only transaction code 1 is handled; any other code returns false as unhandled.
    if (i != 1) {
      return false;
    }
    String message = parcel.readString();
    ParcelUtil.ensureConsumed(parcel);
    onH5AdsEvent(message);
    // An empty exception header is written to the reply once the listener has returned.
    parcel2.writeNoException();
    return true;
  }

    @Override
    public final void onH5AdsEvent(String message) {
        listener.onH5AdsEvent(message);
    }
}
