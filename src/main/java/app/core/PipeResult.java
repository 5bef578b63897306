/*
 * Carries an optional ParcelFileDescriptor with readable, writable and seekable flags and a
 * length, and writes them into a Parcel as numbered fields. The descriptor is the only mutable
 * state, and every read or clear of it after construction happens under the object's monitor. This
 * lets takeStream hand it out at most once, while writeToParcel and hasDescriptor each work from a
 * single snapshot.
 */
package app.core;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class PipeResult extends ParcelBase {
    public static final Parcelable.Creator<PipeResult> CREATOR = new ParcelableCreatorFactory(9);
    public ParcelFileDescriptor descriptor;
    public final boolean isReadable;
    public final boolean isWritable;
    public final long length;
    public final boolean isSeekable;

    public PipeResult() {
        // An empty result: no descriptor, all flags false and length 0.
        this(null, false, false, 0L, false);
    }

    public PipeResult(ParcelFileDescriptor parcelFileDescriptor, boolean z, boolean z2, long j, boolean z3) {
        this.descriptor = parcelFileDescriptor;
        this.isReadable = z;
        this.isWritable = z2;
        this.length = j;
        this.isSeekable = z3;
    }

    public final synchronized ParcelFileDescriptor.AutoCloseInputStream takeStream() {
        ParcelFileDescriptor parcelFileDescriptor = this.descriptor;
        if (parcelFileDescriptor == null) {
            return null;
        }
        ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream = new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
        // Clearing the field makes later calls return null, so only one stream owns the
        // descriptor, and closing that stream closes it.
        this.descriptor = null;
        return autoCloseInputStream;
    }

    public final synchronized boolean isWritable() {
        return this.isWritable;
    }

    public final synchronized long getLength() {
        return this.length;
    }

    public final synchronized boolean isSeekable() {
        return this.isSeekable;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelFileDescriptor parcelFileDescriptor;
        int m = EphemerisProvider.beginObject(dest, 20293);
        synchronized (this) {
            parcelFileDescriptor = this.descriptor;
        }
        EphemerisProvider.writeParcelable(dest, 2, parcelFileDescriptor, flags);
        boolean isReadable2 = isReadable();
        // Each scalar gets a header with its field number, 3 to 6, and its payload size: 4 bytes
        // for booleans stored as 1 or 0, and 8 for the long.
        EphemerisProvider.writeHeader(dest, 3, 4);
        dest.writeInt(isReadable2 ? 1 : 0);
        boolean isWritable2 = isWritable();
        EphemerisProvider.writeHeader(dest, 4, 4);
        dest.writeInt(isWritable2 ? 1 : 0);
        long length2 = getLength();
        EphemerisProvider.writeHeader(dest, 5, 8);
        dest.writeLong(length2);
        boolean isSeekable2 = isSeekable();
        EphemerisProvider.writeHeader(dest, 6, 4);
        dest.writeInt(isSeekable2 ? 1 : 0);
        EphemerisProvider.endObject(dest, m);
    }

    public final boolean hasDescriptor() {
        ParcelFileDescriptor parcelFileDescriptor;
        synchronized (this) {
            parcelFileDescriptor = this.descriptor;
        }
        return parcelFileDescriptor != null;
    }

    public final synchronized boolean isReadable() {
        return this.isReadable;
    }
}
