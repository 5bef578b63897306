/*
 * Reads an optionally present Bundle from a Parcel, using a leading int flag.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelUtils {

    public static final int NULL_MARKER;

    static {
        NULL_MARKER = 0;
        ParcelUtils.class.getClassLoader();
    }

    public static Parcelable readBundle(Parcel parcel) {
        Bundle bundle;
        // The writer must have written an int first: 0 means null and nothing more is read, while
        // any other value means a Bundle follows.
        int integer = parcel.readInt();
        if (integer == 0) {
            bundle = null;
        } else {
            bundle = Bundle.CREATOR.createFromParcel(parcel);
        }
        return bundle;
    }

}
