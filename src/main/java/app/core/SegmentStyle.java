/*
 * A parcelable that pairs a StyleSpec with the positive fraction of polyline segments it applies
 * to.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SegmentStyle extends AbstractParcelable {

    public static final Parcelable.Creator<SegmentStyle> CREATOR = new ParcelableCreatorFactory(5);
    public final double fraction;
    public final StyleSpec style;

    public SegmentStyle(StyleSpec styleSpec, double d) {
        // Zero and negative fractions are rejected; the style itself is not checked.
        if (d <= 0.0d) {
            throw new IllegalArgumentException("A style must be applied to some segments on a polyline.");
        }
        style = styleSpec;
        fraction = d;
    }

    /**
     * The style is written as field 2 and the fraction as field 3, with an 8-byte header for the
     * double. Both sit between matching begin and finish header calls, and the finish call
     * receives the position returned by the begin call.
     */
    @Override public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = EphemerisProvider.beginObjectHeader(parcel, 20293);
        EphemerisProvider.writeParcelable(parcel, 2, this.style, i);
        EphemerisProvider.writeHeader(parcel, 3, 8);
        parcel.writeDouble(this.fraction);
        EphemerisProvider.finishObjectHeader(parcel, beginObjectHeader);
    }
}
