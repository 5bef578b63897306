package app.core;

import java.util.ArrayList;

import org.osmdroid.views.overlay.Overlay;

/**
 * Keeps the pins of a map provider that can be selected; selectedIndex is -1 while none is.
 */
public final class MarkerOverlay extends Overlay {
    public final OsmDroidProvider provider;
    public final HostActivity activity;
    public final ArrayList markers = new ArrayList();
    public int selectedIndex = -1;

    public MarkerOverlay(OsmDroidProvider provider, HostActivity activity) {
        this.provider = provider;
        this.activity = activity;
    }
}
