/*
 * Holds five immutable values and writes them to a Parcel as one delimited object whose fields
 * have ids 1 to 5; CREATOR is the Parcelable factory for reading it back.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelData extends AbstractParcelable
{
    public static final Parcelable.Creator<ParcelData> CREATOR = new CreatorFactory(5);
    public final int versionCode;
    public final int flags;
    public final String name;
    public final String tag;
    public final int count;

    /**
     * count is the third parameter here, but it is the last field written, with id 5.
     */
    public ParcelData(int versionCode, int flags, int count, String name, String tag)
    {
        this.versionCode = versionCode;
        this.flags = flags;
        this.name = name;
        this.tag = tag;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        // endHeader needs the position returned by beginHeader and is called after all five fields
        // are written. Each int is preceded by its field header, while strings go through
        // writeStringField.
        int beginObjectHeader = EphemerisProvider.beginHeader(out, 20293);
        EphemerisProvider.writeFieldHeader(out, 1, 4);
        out.writeInt(versionCode);
        EphemerisProvider.writeFieldHeader(out, 2, 4);
        out.writeInt(this.flags);
        EphemerisProvider.writeStringField(out, 3, name);
        EphemerisProvider.writeStringField(out, 4, tag);
        EphemerisProvider.writeFieldHeader(out, 5, 4);
        out.writeInt(count);
        EphemerisProvider.endHeader(out, beginObjectHeader);
    }
}
