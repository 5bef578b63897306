package app.core;

import android.view.View;

import org.osmdroid.views.MapView;

/**
 * Tells the map's owner that the map is ready once its view has been laid out for the first time.
 */
public final class MapListener implements MapView.OnFirstLayoutListener {
    public final MapOverlay provider;

    public MapListener(MapOverlay provider) {
        this.provider = provider;
    }

    @Override
    public void onFirstLayout(View view, int left, int top, int right, int bottom) {
        if (provider.resources != null) {
            provider.resources.run();
        }
    }
}
