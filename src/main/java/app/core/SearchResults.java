/*
 * Parcels an int code and a list. The code goes out as field 1 with a 4-byte header and the list
 * as field 2, both enclosed by beginObject and the matching endObject(m).
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class SearchResults extends ParcelBase {
    public static final Parcelable.Creator<SearchResults> CREATOR = new CreatorFactory(23);
    public final int code;
    public List items;

    public SearchResults(int i, List list) {
        this.code = i;
        this.items = list;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int m = EphemerisProvider.beginObject(parcel, 20293);
        EphemerisProvider.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        EphemerisProvider.writeList(parcel, 2, this.items);
        EphemerisProvider.endObject(parcel, m);
    }
}
