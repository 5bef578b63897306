package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A line to add to a Google map, written in the form Google Play services reads: points (j),
 * width (k), colour (l), z index (m), visible (n), geodesic (o), clickable (p).
 */
public final class PolylineOptions implements Parcelable {
    public final List<LatLng> j = new ArrayList<>();
    public float k = 10.0f;
    public int l = 0xFF000000;
    public float m = 0.0f;
    public boolean n = true;
    public boolean o = false;
    public boolean p = false;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 2, j, false);
        SafeParcelWriter.writeFloat(parcel, 3, k);
        SafeParcelWriter.writeInt(parcel, 4, l);
        SafeParcelWriter.writeFloat(parcel, 5, m);
        SafeParcelWriter.writeBoolean(parcel, 6, n);
        SafeParcelWriter.writeBoolean(parcel, 7, o);
        SafeParcelWriter.writeBoolean(parcel, 8, p);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
