// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal ad size parcel.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.AdSize;

public class zzr implements Parcelable {
    public static final Parcelable.Creator<zzr> CREATOR = new Parcelable.Creator<zzr>() {
        @Override
        public zzr createFromParcel(Parcel in) {
            int count = in.readInt();
            AdSize[] sizes = new AdSize[count];
            for (int k = 0; k < count; k++) {
                sizes[k] = new AdSize(in.readInt(), in.readInt());
            }
            return new zzr(sizes);
        }

        @Override
        public zzr[] newArray(int size) {
            return new zzr[size];
        }
    };

    private final AdSize[] sizes;

    public zzr(Context context, AdSize[] sizes) {
        this(sizes);
    }

    private zzr(AdSize[] sizes) {
        this.sizes = sizes.clone();
    }

    /** The size of an app-open ad: no fixed size. */
    public static zzr zzd() {
        return new zzr(new AdSize[0]);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(sizes.length);
        for (AdSize size : sizes) {
            out.writeInt(size.getWidth());
            out.writeInt(size.getHeight());
        }
    }
}
