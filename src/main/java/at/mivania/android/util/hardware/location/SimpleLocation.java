/*
 * Immutable latitude and longitude pair that can be passed through an Android Parcel.
 * writeToParcel writes latitude then longitude, and the Parcel constructor reads them back in that
 * same order.
 */
package at.mivania.android.util.hardware.location;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleLocation implements Parcelable {

    private final double latitude;
    private final double longitude;

    public SimpleLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    private SimpleLocation(final Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    // Reached from the creator, which cannot call the private constructor.
    SimpleLocation(final Parcel in, byte unused) {
        this(in);
    }

    public final double getLongitude() {
        return longitude;
    }

    public final double getLatitude() {
        return latitude;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor, or latitude and longitude
        // come back swapped.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Parcelable.Creator CREATOR = new LocationCreator();
}
