/*
 * Enum of Saturn's eight moons whose per-moon data sits in static arrays and a shared table
 * indexed by ordinal(), so the constant order must match every row. Names come from the constant
 * itself, orbits are built from the matching orbitData row around Saturn, and numeric properties
 * and the symbol are read from the table.
 */
package app.core;

public enum Moon implements Body2 {
    MIMAS,
    ENCELADUS,
    TETHYS,
    DIONE,
    RHEA,
    TITAN,
    HYPERION,
    IAPETUS;
    /**
     * getPeriodDays reads these entries as hours: for MIMAS, 22.618128 / 24 ≈ 0.942 days.
     */
    public static final double[] radiusKm = {22.618128, 32.885131, 45.307248, 65.68596, 108.437088, 382.69008,
            510.63864, 1903.924};
    public static final BooleanStateFlow table = new BooleanStateFlow(6);
    public static final double[][] orbitData;

    @Override
    public final String displayName() {
        return AstroUtils.getStringOrDefault(name().toLowerCase(), getName());
    }

    @Override
    public final double getPeriodDays() {
        return Moon.radiusKm[ordinal()] / 24.0;
    }

    @Override
    public final CelestialBody2 getPlanet() {
        return Planet.SATURN;
    }

    @Override
    public final Number getProperty(String key) {
        return Moon.table.getNumber(ordinal(), key);
    }

    @Override
    public final String getName() {
        // Keeps the first letter and lowercases the rest, so TITAN becomes Titan; displayName
        // falls back to this when no string is found for the lowercased name.
        return name().substring(0, 1) + name().substring(1).toLowerCase();
    }

    @Override
    public final CelestialBody4 createOrbit(BodyContext context) {
        // The context is not used; each moon's orbit comes only from its orbitData row.
        return new CelestialBody4(new Elements(2, Moon.orbitData[ordinal()]), Planet.SATURN);
    }

    @Override
    public final Double getMass() {
        return DefaultValues.defaultFor(this);
    }

    @Override
    public final Object getSymbol(String key) {
        return Moon.table.getText(ordinal(), "symbol");
    }

    static {
        // Each put lists one value per constant in declaration order, MIMAS first.
        table.put("radiusInKm", 198.2, 252.1, 531.1, 561.4, 763.8, 2576.0, 135.0, 734.5);
        table.put("", 3.7493E19, 1.08022E20, 6.17449E20, 1.095452E21, 2.306518E21, 1.3452E23, 5.6199E18, 1.805635E21);
        orbitData = new double[][]{{0.0012402516100785653, 0.0196, 14.848, 1.395234892257E07, 173.027, 1.574, 332.499, 0.0},
                {0.0015912124877590255, 0.0, 199.686, 9.596282567145001E06, 342.507, 0.003, 0.076, 0.0},
                {0.0019697606564930874, 0.0001, 243.367, 6.9652411956225E06, 259.842, 1.091, 45.202, 0.0},
                {0.0025228634487509454, 0.0022, 322.232, 4.8043133438174995E06, 290.415, 0.028, 284.315, 0.0},
                {0.003523231965359785, 0.0002, 179.781, 2.9106789264975E06, 351.042, 0.333, 241.619, 0.0},
                {0.008167663044150534, 0.0288, 163.31, 824624.03379, 28.06, 0.306, 180.532, 0.0},
                {0.010033117403187745, 0.0232, 86.342, 618001.1847075, 263.847, 0.615, 303.178, 0.0},
                {0.023802838792678086, 0.0293, 201.789, 165748.31694, 81.105, 8.298, 271.606, 0.0}};
    }

}
