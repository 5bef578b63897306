package app.core;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The star catalogue (stars.txt with the known planets) and lookups in it: the planetary systems,
 * a star by designation, the stars of each catalogue and a star's spectral type.
 */
public final class BodyLookup {
    public static final BodyLookup instance = new BodyLookup();
    public static final BodyLookup stars = instance;
    public static final BodyLookup spectral = instance;
    public static final BodyLookup catalog = instance;

    public final ArrayList<Star> allStars;
    public final ArrayList<Star> systems;
    public final HashMap<String, List<Star>> starsByCatalog = new HashMap<>();

    private BodyLookup() {
        this.allStars = Exoplanet.loadCatalog();
        this.systems = Exoplanet.systems(this.allStars);
        for (Star star : this.allStars) {
            List<Star> list = this.starsByCatalog.get(star.catalog);
            if (list == null) {
                list = new ArrayList<>();
                this.starsByCatalog.put(star.catalog, list);
            }
            list.add(star);
        }
    }

    /**
     * The stars with planets, the Sun among them, in catalogue order.
     */
    public final ArrayList<Star> getStars() {
        return this.systems;
    }

    public final ArrayList<Star> getAll() {
        return this.systems;
    }

    /**
     * The star of that designation; IllegalArgumentException when there is none.
     */
    public final Star find(String designation) {
        for (Star star : this.allStars) {
            if (star.designation.equalsIgnoreCase(designation)) {
                return star;
            }
        }
        throw new IllegalArgumentException(designation);
    }

    public final Star findStar(String designation) {
        return find(designation);
    }

    /**
     * The designation and spectral type of a star; an unknown designation gives the Sun's.
     */
    public final Pair<String, String> lookup(String designation) {
        Star star;
        try {
            star = find(designation);
        } catch (IllegalArgumentException e) {
            star = find("Sun");
        }
        return new Pair<>(star.designation, star.type);
    }
}
