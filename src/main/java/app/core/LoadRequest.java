package app.core;

/** Computes the day and night of the station map at a time (the map refreshes it every five minutes). */
public final class LoadRequest {
    public final BodyContext center;

    public LoadRequest(BodyContext center) {
        this.center = center;
    }

    public final Object load() throws Exception {
        return new EphemerisBuilder(this.center).build();
    }
}
