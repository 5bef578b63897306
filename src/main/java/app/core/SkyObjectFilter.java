package app.core;

import java.util.function.Predicate;

/**
 * Picks the sky events that have passed at an instant.
 */
public final class SkyObjectFilter implements Predicate<SkyObject> {
    public final BodyContext time;

    public SkyObjectFilter(BodyContext time) {
        this.time = time;
    }

    @Override
    public final boolean test(SkyObject object) {
        return object.body.matches(this.time);
    }
}
