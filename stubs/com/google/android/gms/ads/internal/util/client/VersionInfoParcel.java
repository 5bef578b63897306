// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal SDK version parcel.
package com.google.android.gms.ads.internal.util.client;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionInfoParcel implements Parcelable {
    public static final Parcelable.Creator<VersionInfoParcel> CREATOR = new Parcelable.Creator<VersionInfoParcel>() {
        @Override
        public VersionInfoParcel createFromParcel(Parcel in) {
            return new VersionInfoParcel(in.readInt(), in.readInt(), in.readInt() != 0);
        }

        @Override
        public VersionInfoParcel[] newArray(int size) {
            return new VersionInfoParcel[size];
        }
    };

    public final String afmaVersion;
    private final int major;
    private final int minor;
    private final boolean local;

    public VersionInfoParcel(int major, int minor, boolean local) {
        this.major = major;
        this.minor = minor;
        this.local = local;
        this.afmaVersion = major + "." + minor + (local ? ".1" : ".0");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(major);
        out.writeInt(minor);
        out.writeInt(local ? 1 : 0);
    }
}
