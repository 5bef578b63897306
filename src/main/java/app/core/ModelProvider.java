package app.core;

import android.graphics.drawable.Drawable;

/** A planet with its moons: the bodies, their positions at a time, and the planet's pictures. */
public interface ModelProvider {
    int getCount();

    OrbitalState getEntries(int position, BodyContext time);

    Body2 getItem(int position);

    int getIndex(Body2 body);

    Drawable getIcon(BodyContext time);

    Planet getInfo();

    SkyPosition getDetails(BodyContext time);

    /** The picture of the planet at the given time. */
    default Drawable getDrawable(BodyContext time) {
        return getIcon(time);
    }

    default Drawable getPlanetDrawable(BodyContext time) {
        return getIcon(time);
    }

    /** The icon resource of the planet. */
    default int getId() {
        return PlanetIcons.planetIcons[getInfo().ordinal()];
    }
}
