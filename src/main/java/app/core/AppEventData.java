/*
 * Carries an event name and its data string across a Parcel: writeToParcel writes name and then
 * data, and CREATOR rebuilds an instance by reading two strings back in that same order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** An app event sent by an ad: its name and data; it crosses a binder as a Parcelable. */
public final class AppEventData implements Parcelable {
    public final String name;
    public final String data;

    public AppEventData(String name, String data) {
        this.name = name;
        this.data = data;
    }

    public static final Parcelable.Creator<AppEventData> CREATOR = new Parcelable.Creator<AppEventData>() {
        @Override
        public AppEventData createFromParcel(Parcel in) {
            // The first read fills name and the second fills data, so changing the order on either
            // side swaps the two fields.
            return new AppEventData(in.readString(), in.readString());
        }

        @Override
        public AppEventData[] newArray(int size) {
            return new AppEventData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(data);
    }
}
