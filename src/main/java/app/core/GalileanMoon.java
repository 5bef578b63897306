/*
 * Enumerates four moons of Jupiter, and every lookup uses the constant's ordinal as an index. That
 * index selects entries in rotationPeriodHours, rows in the PARAMS table and rows in
 * orbitalElements. The static block fills PARAMS with radius, mass and rotation period in days,
 * and builds one orbital-element row per moon. The last value of every row is the same day offset
 * between two fixed dates. createBody wraps a row in Elements and returns a body whose parent is
 * Planet.JUPITER.
 */
package app.core;

public enum GalileanMoon implements Body2 {

    IO,
    EUROPA,
    GANYMEDE,
    CALLISTO;

    /**
     * The values are in hours. Their order must match the constant declaration order, because they
     * are read by ordinal.
     */
    public static final double[] rotationPeriodHours = new double[] {
            42.45930686,
            85.228344,
            171.709271,
            400.53644116
    };

    public static final PersistentValue PARAMS;
    public static final double[][] orbitalElements;

    static {
        PARAMS = new PersistentValue(6);

        PARAMS.setValues("radiusInKm", 1821.6, 1560.8, 2634.1, 2410.3);
        PARAMS.setValues("massInKg", 8.931938E+22, 4.799844E+22, 1.4819E+23, 1.075938E+23);
        // Each period is converted from hours to days; for example, 42.45930686 / 24 ≈ 1.769 days.
        PARAMS.setValues("rotationPeriodInDays", rotationPeriodHours[0] / 24, rotationPeriodHours[1] / 24, rotationPeriodHours[2] / 24, rotationPeriodHours[3] / 24);

        double eclipseDiff = TimeUtil.toDays(TimeUtil.dateOf(1997, 1, 16, 0, 0))
                - TimeUtil.toDays(TimeUtil.dateOf(2000, 1, 1, 0, 0));

        orbitalElements = new double[][]{
                {0.0028195588481728304, 0.0041, 342.021, 7.432434201907501E6, 43.977, 0.036, 84.129, eclipseDiff},
                {0.004486026417754354, 0.0094, 171.016, 3.702711801405E6, 219.106, 0.466, 88.970, eclipseDiff},
                {0.007155182055676145, 0.0013, 317.54, 1.83785060298E6, 63.552, 0.177, 192.417, eclipseDiff},
                {0.012585072175094802, 0.0074, 181.408, 787883.4340199999, 298.848, 0.192, 52.643, eclipseDiff}
        };
    }

    @Override
    public String getName() {
        // Keeps the first letter uppercase and lowercases the rest, so GANYMEDE becomes
        // "Ganymede".
        String lowerCase = this.name().substring(0, 1) + this.name().substring(1).toLowerCase();
        return lowerCase;
    }

    @Override
    public String displayName() {
        String lowerCaseName = this.name().toLowerCase();
        String name = getName();
        // The lowercased name is the lookup key, and the capitalized name is the fallback.
        String stringOrDefault = AstroUtils.getStringOrDefault(lowerCaseName, name);
        return stringOrDefault;
    }

    @Override
    public Number getPropertyValue(String propertyKey) {
        return PARAMS.getNumber(this.ordinal(), propertyKey);
    }

    @Override
    public Object getSymbol(String propertyKey) {
        // The "symbol" entry is read whatever propertyKey is passed.
        return PARAMS.getValue(this.ordinal(), "symbol");
    }

    @Override
    public CelestialBody2 parentBody() {
        return Planet.JUPITER;
    }

    @Override
    public Double getDefaultValue() {
        return DefaultValues.forBody(this);
    }

    @Override
    public CelestialBody4 createBody(BodyContext context) {
        double[] orbit = orbitalElements[this.ordinal()];
        Elements elements = new Elements(2, orbit);
        return new CelestialBody4(elements, Planet.JUPITER);
    }

    @Override
    public double rotationPeriod() {
        // This gives the same figure as the rotationPeriodInDays entry in PARAMS.
        return (rotationPeriodHours[this.ordinal()] / 24);
    }
}
