/*
 * Parcelable pair of lists: strings first, then BackStackRecordState items. The Parcel constructor
 * must read them in the same order that writeToParcel writes them.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableLists implements Parcelable {
    public static final Creator<ParcelableLists> CREATOR = new CreatorFactory(5);
    public final ArrayList strings;
    public final ArrayList items;

    public ParcelableLists(Parcel parcel) {
        this.strings = parcel.createStringArrayList();
        this.items = parcel.createTypedArrayList(BackStackRecordState.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.strings);
        dest.writeTypedList(this.items);
    }
}
