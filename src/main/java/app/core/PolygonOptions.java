package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A polygon to add to a Google map, written in the form Google Play services reads: points (j),
 * holes (k), stroke width (l), stroke colour (m), fill colour (n), z index (o), visible (p),
 * geodesic (q), clickable (r).
 */
public final class PolygonOptions implements Parcelable {
    public final List<LatLng> j = new ArrayList<>();
    public final List<List<LatLng>> k = new ArrayList<>();
    public float l = 10.0f;
    public int m = 0xFF000000;
    public int n = 0;
    public float o = 0.0f;
    public boolean p = true;
    public boolean q = false;
    public boolean r = false;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 2, j, false);
        SafeParcelWriter.writeList(parcel, 3, k, false);
        SafeParcelWriter.writeFloat(parcel, 4, l);
        SafeParcelWriter.writeInt(parcel, 5, m);
        SafeParcelWriter.writeInt(parcel, 6, n);
        SafeParcelWriter.writeFloat(parcel, 7, o);
        SafeParcelWriter.writeBoolean(parcel, 8, p);
        SafeParcelWriter.writeBoolean(parcel, 9, q);
        SafeParcelWriter.writeBoolean(parcel, 10, r);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
