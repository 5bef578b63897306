package app.core;

import org.osmdroid.views.overlay.DefaultOverlayManager;
import org.osmdroid.views.overlay.TilesOverlay;

/**
 * An ordered list of map overlays, drawn and asked for taps as one.
 */
public final class OverlayList extends DefaultOverlayManager {
    public OverlayList(TilesOverlay tilesOverlay) {
        super(tilesOverlay);
    }
}
