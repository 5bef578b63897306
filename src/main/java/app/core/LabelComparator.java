package app.core;

import java.util.Comparator;

/**
 * Orders map labels. Kind 1 sorts from north to south, so icons further south are drawn later
 * and lie on top; entries whose point is gone come first.
 */
public final class LabelComparator implements Comparator<LabelEntry> {
    public final int kind;

    public LabelComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(LabelEntry a, LabelEntry b) {
        GeoPoint pa = (GeoPoint) a.point.get();
        GeoPoint pb = (GeoPoint) b.point.get();
        if (pa == null || pb == null) {
            return (pa == null ? 0 : 1) - (pb == null ? 0 : 1);
        }
        switch (this.kind) {
            case 1:
                return Double.compare(pb.latitude, pa.latitude);
            default:
                return Double.compare(pa.longitude, pb.longitude);
        }
    }
}
