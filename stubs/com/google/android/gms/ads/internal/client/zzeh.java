// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal ad size range parcel.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

public class zzeh implements Parcelable {
    public static final Parcelable.Creator<zzeh> CREATOR = new Parcelable.Creator<zzeh>() {
        @Override
        public zzeh createFromParcel(Parcel in) {
            return new zzeh();
        }

        @Override
        public zzeh[] newArray(int size) {
            return new zzeh[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
