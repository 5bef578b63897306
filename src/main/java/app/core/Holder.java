package app.core;

import android.view.View;

/** A zoomable view whose zoom is saved with the screen's state (see ScaleData). */
public interface Holder {
    float getRad();

    Scaler getScaler();

    View getView();
}
