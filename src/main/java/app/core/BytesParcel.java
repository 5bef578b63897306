/*
 * Immutable parcelable holding a version, a byte array and a type, which it writes as one tagged
 * object with field ids 1, 2 and 3.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BytesParcel extends AbstractParcelable {
    public static final Parcelable.Creator<BytesParcel> CREATOR = new CreatorFactory(6);

    public final int version;
    public final byte[] bytes;
    public final int type;

    public BytesParcel(byte[] bytes, int version, int type) {
        this.version = version;
        // Copies the array so later changes to the caller's array don't reach this object. A null
        // array stays null.
        this.bytes = bytes == null ? null : Arrays.copyOf(bytes, bytes.length);
        this.type = type;
    }

    public BytesParcel() {
        this(null, 1, 1);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObject returns the header position that finishObjectHeader needs to close the
        // object, so these two calls must bracket every field write.
        int header = EphemerisProvider.beginObject(parcel, 20293);
        int version = this.version;
        EphemerisProvider.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        EphemerisProvider.writeByteArray(parcel, 2, this.bytes);
        int type = this.type;
        EphemerisProvider.writeHeader(parcel, 3, 4);
        parcel.writeInt(type);
        EphemerisProvider.finishObjectHeader(parcel, header);
    }
}
