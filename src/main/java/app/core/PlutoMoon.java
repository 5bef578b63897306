/*
 * Enumerates five moons of Pluto, each reading its values from static tables by ordinal, so the
 * table rows must stay in declaration order. createOrbit wraps the moon's element row with
 * Planet.PLUTO as the center, getRadius reads ORBIT_SCALES, and getConstant and getSymbol look up
 * entries in CONSTANTS. Display names come from the constant name, and getTitle prefers a string
 * keyed by the lowercase name.
 */
package app.core;

public enum PlutoMoon implements Body2 {
    CHARON,
    NIX,
    HYDRA,
    KERBEROS,
    STYX;

    /**
     * Indexed by ordinal and returned by getRadius; the order must match the enum constants.
     */
    public static final double[] ORBIT_SCALES = {
            6.38723,    // Charon
            24.8548,    // Nix
            38.2021,    // Hydra
            32.1679,    // Kerberos
            20.1617     // Styx
    };

    public static final double[][] ORBITAL_ELEMENTS;

    public static final ConstantTable CONSTANTS;

    static {
        // Day-number difference between noon and midnight of the same date; it ends every element
        // row.
        double noonOffset = TimeUtil.toDayNumber(TimeUtil.dateOf(2000, 1, 1, 12, 0))
                - TimeUtil.toDayNumber(TimeUtil.dateOf(2000, 1, 1, 0, 0));
        // One row per moon in ordinal order; createOrbit hands the selected row to Elements as it
        // stands.
        ORBITAL_ELEMENTS = new double[][]{
                {   // Charon
                        0.0001173211885829335,
                        0.0002,
                        131.07,
                        2.058641079525E06,
                        26.928,
                        0.08,
                        146.106,
                        noonOffset
                },
                {   // Nix
                        0.0003253455398279275,
                        0.0,
                        284.405,
                        529032.86286,
                        203.4,
                        0.0,
                        324.463,
                        noonOffset
                },
                {   // Hydra
                        0.00043247941763652393,
                        0.0056,
                        326.678,
                        344194.747365,
                        113.173,
                        0.304,
                        153.307,
                        noonOffset
                },
                {   // Kerberos
                        0.0003858945299814351,
                        0.0,
                        161.061,
                        408762.327465,
                        305.871,
                        0.426,
                        160.629,
                        noonOffset
                },
                {   // Styx
                        0.00028337970187432624,
                        0.0006,
                        194.546,
                        652158.8314425001,
                        26.956,
                        0.08,
                        330.244,
                        noonOffset
                }
        };
        // getNumber and get read entries by moon ordinal and key name.
        CONSTANTS = new ConstantTable(6);
        CONSTANTS.put("radiusInKm", 604.0, 19.5, 23.75, 4.125, 3.0);
        CONSTANTS.put("massInKg", 1.59E21, 9.0E16, 9.0E16, 3.0E16);
    }

    @Override
    public CelestialBody4 createOrbit(BodyContext date) {
        return new CelestialBody4(new Elements(2, ORBITAL_ELEMENTS[ordinal()]), Planet.PLUTO);
    }

    @Override
    public CelestialBody2 getCenter() {
        return Planet.PLUTO;
    }

    @Override
    public Number getConstant(String s) {
        return CONSTANTS.getNumber(ordinal(), s);
    }

    @Override
    public double getRadius() {
        return ORBIT_SCALES[ordinal()];
    }

    @Override
    public Object getSymbol(String s) {
        return CONSTANTS.get(ordinal(), "symbol");
    }

    @Override
    public String getName() {
        // Capitalizes only the first letter, so KERBEROS becomes Kerberos.
        return name().substring(0, 1) + name().substring(1).toLowerCase();
    }

    @Override
    public String getTitle() {
        var key = name().toLowerCase();
        // Falls back to getName when no string exists for the lowercase key, such as hydra.
        return AstroUtils.getStringOrDefault(key, getName());
    }

    @Override
    public Double getMass() {
        // The mass comes from DefaultValues rather than from CONSTANTS.
        return DefaultValues.massOf(this);
    }
}
