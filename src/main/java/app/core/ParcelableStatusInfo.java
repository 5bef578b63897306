/*
 * Carries a status made of a version code, result code, message and flags across a Parcel.
 * writeToParcel writes each field under a numbered tag inside an object header. CREATOR is a
 * ParcelableCreatorFactory created with 16.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStatusInfo extends ParcelBase {

    public static final Parcelable.Creator<ParcelableStatusInfo> CREATOR = new ParcelableCreatorFactory(16);

    public final int versionCode;
    public final int resultCode;
    public final String message;
    public final int flags;

    public ParcelableStatusInfo(int versionCode, int resultCode, String message, int flags) {
        this.versionCode = versionCode;
        this.resultCode = resultCode;
        this.message = message;
        this.flags = flags;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are tagged 1 (result code), 2 (message), 3 (flags) and 1000 (version code). The
        // begin and finish header calls must surround all field writes.
        int beginObjectHeader = EphemerisProvider.beginObjectHeader(parcel, 20293);
        EphemerisProvider.writeHeader(parcel, 1, 4);
        parcel.writeInt(resultCode);
        EphemerisProvider.writeString(parcel, 2, message);
        EphemerisProvider.writeHeader(parcel, 3, 4);
        // The stored flags field is written here, not the flags parameter of this method.
        parcel.writeInt(this.flags);
        EphemerisProvider.writeHeader(parcel, 1000, 4);
        parcel.writeInt(versionCode);
        EphemerisProvider.finishObjectHeader(parcel, beginObjectHeader);
    }
}
