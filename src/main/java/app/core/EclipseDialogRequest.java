package app.core;

import android.location.Location;

import at.mivania.android.planets.PlanetsApp;

/**
 * What the eclipse details dialog shows: a solar eclipse with its contacts and local
 * circumstances, or a lunar eclipse whose global and local parts travel in source. Parts that
 * are not given are computed for the current location.
 */
public final class EclipseDialogRequest {
    public final EclipseKind kind;
    public final EclipseResult result;
    public final BooleanStateFlow source;

    public EclipseDialogRequest(EclipseKind kind, EclipseResult result, BooleanStateFlow source) {
        this.kind = kind;
        // a lunar eclipse is shown from source alone
        this.result = kind == EclipseKind.SUN ? result : null;
        if (result != null && (kind == EclipseKind.SUN ? result.calculator == null : source == null)) {
            final Location location = PlanetsApp.getInstance().getLocation();
            if (kind == EclipseKind.SUN) {
                EclipseViewModel.complete(result, location.getLatitude(), location.getLongitude());
            } else {
                source = EclipseViewModel.lunarSource(result, location.getLatitude(), location.getLongitude());
            }
        }
        this.source = source;
    }
}
