package app.core;

import android.os.Parcel;

/** Shared state of the orbit models, made once on first use; also writes fields of safe parcels. */
public final class SharedUtils {
    private static volatile SharedUtils instance;

    public static SharedUtils instance() {
        SharedUtils current = instance;
        if (current == null) {
            synchronized (SharedUtils.class) {
                current = instance;
                if (current == null) {
                    instance = current = new SharedUtils();
                }
            }
        }
        return current;
    }

    public static int beginObject(Parcel parcel, int id) {
        return EphemerisProvider.beginObjectHeader(parcel, id);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        EphemerisProvider.writeHeader(parcel, id, size);
    }

    /**
     * A null value writes nothing.
     */
    public static void writeByteArray(Parcel parcel, int id, byte[] value) {
        if (value != null) {
            int start = EphemerisProvider.beginObjectHeader(parcel, id);
            parcel.writeByteArray(value);
            EphemerisProvider.finishObjectHeader(parcel, start);
        }
    }

    public static void finishObject(Parcel parcel, int start) {
        EphemerisProvider.finishObjectHeader(parcel, start);
    }
}
