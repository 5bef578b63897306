/*
 * Carries the settings JSON and its update time across a Parcel: writeToParcel writes the string
 * and then the long, and CREATOR reads them back in that same order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The app settings the ad server sends, as JSON, with the time they were last updated.
 */
public final class AppSettings implements Parcelable {

    public final String json;
    public final long lastUpdateMs;

    public AppSettings(String json, long lastUpdateMs) {
        this.json = json;
        this.lastUpdateMs = lastUpdateMs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(json);
        parcel.writeLong(lastUpdateMs);
    }

    /**
     * Rebuilds the object by reading the string before the long; changing the order of either the
     * writes or these reads would put the wrong bytes into each field.
     */
    public static final Creator<AppSettings> CREATOR = new Creator<AppSettings>() {
        @Override
        public AppSettings createFromParcel(Parcel in) {
            return new AppSettings(in.readString(), in.readLong());
        }

        @Override
        public AppSettings[] newArray(int size) {
            return new AppSettings[size];
        }
    };
}
