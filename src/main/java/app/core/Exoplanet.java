/*
 * Builds the star catalogue with its planets and gives each exoplanet a size and a Kepler orbit
 * around its host. loadCatalog reads the stars, gives the Sun the eight solar planets, and adds
 * one Exoplanet for each PLANETS row whose host it finds. systems then keeps only the stars that
 * ended up with planets. Each Exoplanet answers getNumber lookups from its row, converting Earth
 * units, and getOrbitalElements turns period, axis, eccentricity and transit time into an element
 * set centred on the host star. Each loadCatalog call builds the whole catalogue anew.
 */
package app.core;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * A planet of another star, with its published orbit and size. The stars come from the catalogue
 * resource stars.txt (one line per star, as Star.parse reads it); the planets from the table
 * below, each row naming its host star.
 */
public final class Exoplanet implements MinorBody {

    /**
     * Host designation, planet letter, period (days), semi-major axis (AU), eccentricity,
     * inclination (degrees), mass and radius (Earth = 1; 0 where unknown; for planets found by
     * radial velocity the mass is the minimum mass), time of a transit (BJD, 0 where none is
     * known).
     */
    public static final Object[][] PLANETS = {
            {"Proxima Centauri", "d", 5.122, 0.02885, 0.04, 90.0, 0.26, 0.0, 0.0},
            {"Proxima Centauri", "b", 11.1868, 0.04856, 0.02, 90.0, 1.07, 0.0, 0.0},
            {"Barnard's Star", "b", 3.1542, 0.0229, 0.03, 90.0, 0.37, 0.0, 0.0},
            {"Lalande 21185", "b", 12.9394, 0.0789, 0.06, 90.0, 2.69, 0.0, 0.0},
            {"Epsilon Eridani", "b", 2671.0, 3.48, 0.07, 78.8, 210.0, 0.0, 0.0},
            {"Ross 128", "b", 9.8658, 0.0496, 0.116, 90.0, 1.40, 0.0, 0.0},
            {"Gliese 1061", "b", 3.204, 0.021, 0.31, 90.0, 1.37, 0.0, 0.0},
            {"Gliese 1061", "c", 6.689, 0.035, 0.29, 90.0, 1.74, 0.0, 0.0},
            {"Gliese 1061", "d", 13.031, 0.054, 0.54, 90.0, 1.64, 0.0, 0.0},
            {"YZ Ceti", "b", 2.0209, 0.01634, 0.0, 90.0, 0.70, 0.0, 0.0},
            {"YZ Ceti", "c", 3.0600, 0.02156, 0.0, 90.0, 1.14, 0.0, 0.0},
            {"YZ Ceti", "d", 4.6563, 0.02851, 0.0, 90.0, 1.09, 0.0, 0.0},
            {"Luyten's Star", "c", 4.7234, 0.0365, 0.17, 90.0, 1.18, 0.0, 0.0},
            {"Luyten's Star", "b", 18.650, 0.0911, 0.10, 90.0, 2.89, 0.0, 0.0},
            {"Teegarden's Star", "b", 4.9100, 0.0259, 0.0, 90.0, 1.05, 0.0, 0.0},
            {"Teegarden's Star", "c", 11.409, 0.0455, 0.0, 90.0, 1.11, 0.0, 0.0},
            {"Wolf 1061", "b", 4.8869, 0.0375, 0.15, 90.0, 1.91, 0.0, 0.0},
            {"Wolf 1061", "c", 17.867, 0.089, 0.11, 90.0, 3.41, 0.0, 0.0},
            {"Wolf 1061", "d", 217.21, 0.470, 0.55, 90.0, 7.70, 0.0, 0.0},
            {"Gliese 1002", "b", 10.3465, 0.0457, 0.0, 90.0, 1.08, 0.0, 0.0},
            {"Gliese 1002", "c", 21.202, 0.0738, 0.0, 90.0, 1.36, 0.0, 0.0},
            {"Gliese 682", "b", 17.478, 0.08, 0.08, 90.0, 4.4, 0.0, 0.0},
            {"Gliese 682", "c", 57.32, 0.176, 0.10, 90.0, 8.7, 0.0, 0.0},
            {"Gliese 581", "e", 3.1490, 0.0285, 0.0, 90.0, 1.7, 0.0, 0.0},
            {"Gliese 581", "b", 5.3686, 0.0406, 0.0, 90.0, 15.8, 0.0, 0.0},
            {"Gliese 581", "c", 12.914, 0.0721, 0.0, 90.0, 5.5, 0.0, 0.0},
            {"Gliese 667 C", "b", 7.2006, 0.0505, 0.13, 90.0, 5.6, 0.0, 0.0},
            {"Gliese 667 C", "c", 28.140, 0.125, 0.02, 90.0, 3.8, 0.0, 0.0},
            {"Trappist-1", "b", 1.510826, 0.01154, 0.00622, 89.728, 1.374, 1.116, 2457322.51654},
            {"Trappist-1", "c", 2.421937, 0.01580, 0.00654, 89.778, 1.308, 1.097, 2457282.80879},
            {"Trappist-1", "d", 4.049219, 0.02227, 0.00837, 89.896, 0.388, 0.788, 2457670.29069},
            {"Trappist-1", "e", 6.101013, 0.02925, 0.00510, 89.793, 0.692, 0.920, 2457660.37859},
            {"Trappist-1", "f", 9.207540, 0.03849, 0.01007, 89.740, 1.039, 1.045, 2457671.39767},
            {"Trappist-1", "g", 12.352446, 0.04683, 0.00208, 89.742, 1.321, 1.129, 2457665.35084},
            {"Trappist-1", "h", 18.772866, 0.06189, 0.00567, 89.805, 0.326, 0.755, 2457662.55467},
            {"TOI-700", "b", 9.97701, 0.0637, 0.0, 89.73, 0.0, 0.914, 0.0},
            {"TOI-700", "c", 16.051098, 0.0925, 0.0, 88.90, 0.0, 2.65, 0.0},
            {"TOI-700", "e", 27.80978, 0.134, 0.0, 89.60, 0.0, 0.953, 0.0},
            {"TOI-700", "d", 37.42475, 0.163, 0.0, 89.73, 0.0, 1.073, 0.0},
            {"HD 110067", "b", 9.113678, 0.0793, 0.0, 89.06, 0.0, 2.200, 0.0},
            {"HD 110067", "c", 13.673694, 0.1039, 0.0, 89.69, 0.0, 2.388, 0.0},
            {"HD 110067", "d", 20.519617, 0.1362, 0.0, 89.40, 0.0, 2.852, 0.0},
            {"HD 110067", "e", 30.793091, 0.1785, 0.0, 89.69, 0.0, 2.522, 0.0},
            {"HD 110067", "f", 41.05854, 0.2163, 0.0, 89.73, 0.0, 2.194, 0.0},
            {"HD 110067", "g", 54.76992, 0.2621, 0.0, 89.80, 0.0, 2.554, 0.0},
            {"LP 890-9", "b", 2.7299, 0.01875, 0.0, 89.25, 0.0, 1.320, 0.0},
            {"LP 890-9", "c", 8.457, 0.03984, 0.0, 89.67, 0.0, 1.367, 0.0},
            {"K2-18", "b", 32.94, 0.1429, 0.09, 89.58, 8.63, 2.61, 0.0},
            {"K2-3", "b", 10.0545, 0.0769, 0.0, 89.28, 0.0, 2.29, 0.0},
            {"K2-3", "c", 24.6465, 0.1399, 0.0, 89.92, 0.0, 1.77, 0.0},
            {"K2-3", "d", 44.5563, 0.2076, 0.0, 89.73, 0.0, 1.65, 0.0},
            {"K2-72", "b", 5.5774, 0.0369, 0.0, 89.15, 0.0, 1.08, 0.0},
            {"K2-72", "d", 7.7602, 0.0459, 0.0, 89.26, 0.0, 1.01, 0.0},
            {"K2-72", "c", 15.1891, 0.0723, 0.0, 89.54, 0.0, 1.16, 0.0},
            {"K2-72", "e", 24.1587, 0.0977, 0.0, 89.68, 0.0, 1.29, 0.0},
            {"Kepler-186", "b", 3.8867907, 0.0343, 0.0, 83.65, 0.0, 1.07, 0.0},
            {"Kepler-186", "c", 7.267302, 0.0451, 0.0, 85.94, 0.0, 1.25, 0.0},
            {"Kepler-186", "d", 13.342996, 0.0781, 0.0, 87.09, 0.0, 1.40, 0.0},
            {"Kepler-186", "e", 22.407704, 0.11, 0.0, 88.24, 0.0, 1.27, 0.0},
            {"Kepler-186", "f", 129.9441, 0.432, 0.04, 89.9, 0.0, 1.17, 0.0},
    };

    /**
     * Host designation and planet letter joined by a space, such as "Trappist-1 b"; getName and
     * toString also return it.
     */
    public final String name;
    /** The host star. */
    public final Star rangeKey;
    /**
     * Orbital period in days; it must not be 0, since getOrbitalElements divides 360 by it.
     */
    public final double periodDays;
    /**
     * Semi-major axis in AU, passed unchanged as the first orbital element.
     */
    public final double semiMajorAxis;
    public final double eccentricity;
    /**
     * Inclination to the sky in degrees; neither getNumber nor getOrbitalElements reads it.
     */
    public final double inclination;
    /**
     * Mass in Earth masses, 0 when unknown, in which case getNumber gives no massInKg.
     */
    public final double earthMasses;
    /**
     * Radius in Earth radii, 0 when unknown, in which case getNumber gives no radiusInKm.
     */
    public final double earthRadii;
    /** Julian day of a transit, 0 when none is known. */
    public final double transit;

    /**
     * Stores every value as given, without checks; loadCatalog passes the PLANETS columns in table
     * order, so moving a column there changes which field it lands in.
     */
    public Exoplanet(Star host, String name, double periodDays, double semiMajorAxis, double eccentricity,
                     double inclination, double earthMasses, double earthRadii, double transit) {
        this.rangeKey = host;
        this.name = name;
        this.periodDays = periodDays;
        this.semiMajorAxis = semiMajorAxis;
        this.eccentricity = eccentricity;
        this.inclination = inclination;
        this.earthMasses = earthMasses;
        this.earthRadii = earthRadii;
        this.transit = transit;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Number getNumber(String key) {
        switch (key) {
            case "massInKg":
                // A 0 (unknown) mass gives null rather than 0 kg; for example, every TOI-700
                // planet has no massInKg.
                return this.earthMasses > 0.0 ? Double.valueOf(this.earthMasses * 5.97219e24) : null;
            case "radiusInKm":
                // Trappist-1 b, at 1.116 Earth radii, gives 1.116 × 6371 ≈ 7110 km; a radius of 0,
                // as for the planets found by radial velocity, gives null.
                return this.earthRadii > 0.0 ? Double.valueOf(this.earthRadii * 6371.0) : null;
            case "orbitalPeriodInDays":
                // The period is always known, so this key never gives null; the value is boxed to
                // a Double.
                return this.periodDays;
            default:
                // Any other key, including "luminosity", which a Star answers, gives null.
                return null;
        }
    }

    @Override
    public final CelestialBody2 getCenter() {
        // The same star object the planet was attached to in loadCatalog, so the orbit is placed
        // around that star.
        return this.rangeKey;
    }

    /**
     * Keplerian elements around the host, in the plane of the system's orbits (the inclination to
     * the sky is not an inclination to that plane): without a known transit the mean anomaly is
     * counted from 0 at J2000.0; a transit puts the planet in front of the star, at 90 degrees.
     */
    @Override
    public final CelestialBody4 getOrbitalElements(BodyContext context) {
        // The epoch is in Julian centuries from JD 2451545.0; Trappist-1 b's transit at JD
        // 2457322.51654 gives 5777.51654 / 36525 ≈ 0.15818.
        final double epoch = this.transit > 0.0 ? (this.transit - 2451545.0) / 36525.0 : 0.0;
        final double meanAnomaly = this.transit > 0.0 ? 90.0 : 0.0;
        // The order is semi-major axis, eccentricity, mean anomaly at the epoch, mean motion in
        // degrees per Julian century, three slots left at 0, then the epoch. Proxima Centauri b
        // gets 360 / 11.1868 × 36525 ≈ 1,175,400 degrees per century.
        final double[] elements = {this.semiMajorAxis, this.eccentricity, meanAnomaly,
                360.0 / this.periodDays * 36525.0, 0.0, 0.0, 0.0, epoch};
        // A new element set is built on every call, and the host star is handed along as the
        // centre.
        return new CelestialBody4(new Elements(2, elements), this.rangeKey);
    }

    @Override
    public final String toString() {
        return this.name;
    }

    /** The stars that have planets, in catalogue order (the Sun with its planets first). */
    public static ArrayList<Star> systems(final ArrayList<Star> catalog) {
        // Keeps catalogue order; neither the input list nor its stars are changed.
        final ArrayList<Star> systems = new ArrayList<>();
        for (final Star star : catalog) {
            // A null and an empty relation list both count as no planets, so stars that no PLANETS
            // row matched are left out.
            if (star.relations != null && !star.relations.isEmpty()) {
                systems.add(star);
            }
        }
        return systems;
    }

    /**
     * The stars of stars.txt in catalogue order, each with its planets from PLANETS; the Sun gets
     * the eight planets.
     */
    public static ArrayList<Star> loadCatalog() {
        final ArrayList<Star> stars = new ArrayList<>();
        // If stars.txt is missing, getResourceAsStream returns null and the reader throws; the
        // catch below turns that into the same IllegalStateException as a read failure.
        try (InputStream in = Exoplanet.class.getResourceAsStream("stars.txt")) {
            final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines and lines starting with '#' are skipped; a '#' after leading spaces
                // is not treated as a comment.
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    // Any exception from Star.parse on one line aborts the whole load through the
                    // catch below. If a line has no ';', lastIndexOf gives -1 and the type set
                    // next is the whole line.
                    final Star star = Star.parse(line);
                    // the last column, the spectral type
                    star.type = line.substring(line.lastIndexOf(';') + 1);
                    stars.add(star);
                }
            }
        } catch (Exception e) {
            // The catalogue loads all or nothing: stars parsed before the failure are discarded.
            throw new IllegalStateException("Star catalogue unreadable", e);
        }
        for (final Star star : stars) {
            // Matching is by exact designation; every star named "Sun" gets the eight planets.
            if (star.designation.equals("Sun")) {
                star.addRelations(Planet.MERCURY, Planet.VENUS, Planet.EARTH, Planet.MARS, Planet.JUPITER,
                        Planet.SATURN, Planet.URANUS, Planet.NEPTUNE);
            }
        }
        // A row whose host matches no star adds nothing and raises no error; planets join their
        // star in PLANETS row order, so Proxima Centauri d comes before b.
        for (final Object[] row : PLANETS) {
            for (final Star star : stars) {
                if (star.designation.equals(row[0])) {
                    // The (Double) casts rely on every numeric column being written as a double
                    // literal; an int literal would throw ClassCastException. The name joins host
                    // and letter, as in "Gliese 581 e".
                    star.addRelations(new Exoplanet(star, row[0] + " " + row[1], (Double) row[2], (Double) row[3],
                            (Double) row[4], (Double) row[5], (Double) row[6], (Double) row[7], (Double) row[8]));
                }
            }
        }
        return stars;
    }
}
