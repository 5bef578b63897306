package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

/**
 * A marker to add to a Google map, written in the form Google Play services reads: position (j),
 * title (k), snippet (l), icon (m), anchor (n, o), draggable (p), visible (q), flat (r), rotation
 * (s), info window anchor (t, u), alpha (v), z index (w); x is its collision behaviour and z its kind
 * (1 for an advanced marker).
 */
public final class MarkerOptions implements Parcelable {
    public LatLng j = null;
    public String k = null;
    public String l = null;
    public BitmapDescriptor m = null;
    public float n = 0.5f;
    public float o = 1.0f;
    public boolean p = false;
    public boolean q = true;
    public boolean r = false;
    public float s = 0.0f;
    public float t = 0.5f;
    public float u = 0.0f;
    public float v = 1.0f;
    public float w = 0.0f;
    public int x = 0;
    public int z = 0;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 2, j, flags, false);
        SafeParcelWriter.writeString(parcel, 3, k, false);
        SafeParcelWriter.writeString(parcel, 4, l, false);
        SafeParcelWriter.writeIBinder(parcel, 5, m == null ? null : m.zza().asBinder(), false);
        SafeParcelWriter.writeFloat(parcel, 6, n);
        SafeParcelWriter.writeFloat(parcel, 7, o);
        SafeParcelWriter.writeBoolean(parcel, 8, p);
        SafeParcelWriter.writeBoolean(parcel, 9, q);
        SafeParcelWriter.writeBoolean(parcel, 10, r);
        SafeParcelWriter.writeFloat(parcel, 11, s);
        SafeParcelWriter.writeFloat(parcel, 12, t);
        SafeParcelWriter.writeFloat(parcel, 13, u);
        SafeParcelWriter.writeFloat(parcel, 14, v);
        SafeParcelWriter.writeFloat(parcel, 15, w);
        SafeParcelWriter.writeInt(parcel, 17, x);
        SafeParcelWriter.writeInt(parcel, 19, z);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
