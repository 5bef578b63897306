package app.core;

import android.os.Parcelable;

/**
 * Base of the app's safe parcels: each writes its fields by id in writeToParcel and has no
 * special contents.
 */
public abstract class AbstractParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
