package app.core;

import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.layer.overlay.Marker;

/**
 * A marker on the offline map, with the map item it stands for (its label), if any.
 */
public class MarkerItem extends Marker {
    public final MapItem label;

    public MarkerItem(LatLong position, MarkerBitmap image, int horizontalOffset, int verticalOffset) {
        this(position, image, horizontalOffset, verticalOffset, null);
    }

    public MarkerItem(LatLong position, MarkerBitmap image, int horizontalOffset, int verticalOffset, MapItem label) {
        super(position, image.bitmap, horizontalOffset, verticalOffset);
        this.label = label;
    }
}
