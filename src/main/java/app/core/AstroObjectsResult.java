package app.core;

import java.util.ArrayList;

/**
 * The rows shown for one body at one time and place: its angles, then its events.
 */
public final class AstroObjectsResult {
    public final CelestialBody body;
    public final ArrayList items;
    public final ArrayList results;
    public final ArrayList objects;

    public AstroObjectsResult(CelestialBody body, ArrayList rows) {
        this.body = body;
        this.items = rows;
        this.results = rows;
        this.objects = rows;
    }
}
