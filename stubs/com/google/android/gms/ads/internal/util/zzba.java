// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal exception parcel.
package com.google.android.gms.ads.internal.util;

import android.os.Parcel;
import android.os.Parcelable;

public class zzba implements Parcelable {
    public static final Parcelable.Creator<zzba> CREATOR = new Parcelable.Creator<zzba>() {
        @Override
        public zzba createFromParcel(Parcel in) {
            return new zzba(in.readString());
        }

        @Override
        public zzba[] newArray(int size) {
            return new zzba[size];
        }
    };

    /** The error's message, or null. */
    public final String message;

    private zzba(String message) {
        this.message = message;
    }

    public static zzba zza(Throwable error) {
        return new zzba(error == null ? null : error.getMessage());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(message);
    }
}
