/*
 * Static helpers for binder transaction parcels, each delegating to the Parcel API.
 * writeParcelable prefixes an int presence flag that readParcelable reads back, so the two must be
 * paired in the same order on both sides. Interfaces go across as their binder. The three check
 * aliases run the same unconsumed-data test, and finish recycles the parcel, after which it must
 * not be touched.
 */
package app.core;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes and reads the values of binder calls: a parcelable is preceded by 1, or is 0 when null;
 * an interface is written as its binder.
 */
public final class ParcelUtil {
    public static final ClassLoader classLoader = ParcelUtil.class.getClassLoader();

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeInterface(Parcel parcel, Object value) {
        // An IInterface is sent as its asBinder(), a raw IBinder is sent as it is, and anything
        // else, null included, writes a null binder.
        parcel.writeStrongBinder(value instanceof IInterface ? ((IInterface) value).asBinder() : (IBinder) (value instanceof IBinder ? value : null));
    }

    public static void writeBinder(Parcel parcel, Object value) {
        writeInterface(parcel, value);
    }

    public static void writeWrapper(Parcel parcel, Object value) {
        writeInterface(parcel, value);
    }

    public static void finish(Parcel parcel) {
        parcel.recycle();
    }

    /** Throws when bytes of the parcel were left unread. */
    public static void checkDataConsumed(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }

    public static void validateParcel(Parcel parcel) {
        checkDataConsumed(parcel);
    }

    public static void ensureConsumed(Parcel parcel) {
        checkDataConsumed(parcel);
    }

    public static void enforceNoData(Parcel parcel) {
        checkDataConsumed(parcel);
    }
}
