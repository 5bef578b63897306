// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal ad error parcel.
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class zze implements Parcelable {
    public static final Parcelable.Creator<zze> CREATOR = new Parcelable.Creator<zze>() {
        @Override
        public zze createFromParcel(Parcel in) {
            int code = in.readInt();
            String message = in.readString();
            String domain = in.readString();
            zze cause = in.readInt() != 0 ? createFromParcel(in) : null;
            IBinder responseInfo = in.readStrongBinder();
            return new zze(code, message, domain, cause, responseInfo);
        }

        @Override
        public zze[] newArray(int size) {
            return new zze[size];
        }
    };

    /** Code. */
    public final int zza;
    /** Message. */
    public final String zzb;
    /** Domain. */
    public final String zzc;
    /** Cause, or null. */
    public zze zzd;
    /** Response info binder, or null. */
    public IBinder zze;

    public zze(int code, String message, String domain, zze cause, IBinder responseInfo) {
        this.zza = code;
        this.zzb = message;
        this.zzc = domain;
        this.zzd = cause;
        this.zze = responseInfo;
    }

    /** The error as JSON. */
    public JSONObject zzb() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", zza);
            json.put("message", zzb);
            json.put("domain", zzc);
            json.put("cause", zzd == null ? "null" : zzd.zzb());
        } catch (JSONException e) {
            // Keys and values are plain; not reached.
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(zza);
        out.writeString(zzb);
        out.writeString(zzc);
        out.writeInt(zzd != null ? 1 : 0);
        if (zzd != null) {
            zzd.writeToParcel(out, flags);
        }
        out.writeStrongBinder(zze);
    }
}
