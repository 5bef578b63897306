/*
 * Lists two bodies whose parent is Mars, with parameters and orbital element rows indexed by
 * ordinal. The static block fills both tables during class initialization, before outside code can
 * call any method.
 */
package app.core;

public enum Moon2 implements Body2 {
    PHOBOS,
    DEIMOS;

    public static final BooleanStateFlow params = new BooleanStateFlow(6);
    public static final double[][] elements;

    @Override
    public final String getLabel() {
        return AstroUtils.getStringOrDefault(name().toLowerCase(), getName());
    }

    @Override
    public final double getMeanMotion() {
        // Divides column 3 by 36525 and takes 360 over the quotient; for PHOBOS, 4.1231e7 / 36525
        // ≈ 1128.8, giving about 0.319.
        return 360.0 / (elements[ordinal()][3] / 36525.0);
    }

    @Override
    public final CelestialBody2 getParentBody() {
        return Planet.MARS;
    }

    @Override
    public final Number getValue(String param) {
        return params.getNumber(ordinal(), param);
    }

    @Override
    public final String getName() {
        // Capitalizes only the first letter, so PHOBOS becomes Phobos; getLabel falls back to this
        // when no string is found.
        return name().substring(0, 1) + name().substring(1).toLowerCase();
    }

    @Override
    public final CelestialBody4 getOrbit(BodyContext context) {
        return new CelestialBody4(new Elements(2, elements[ordinal()]), Planet.MARS);
    }

    @Override
    public final Double getMass() {
        return DefaultValues.getMass(this);
    }

    @Override
    public final Object getSymbol(String str) {
        return params.get(ordinal(), "symbol");
    }

    static {
        params.add("radiusInKm", 11.2667, 6.2);
        params.add("massInKg", 1.0659E16, 1.4762E15);
        // epoch of 1950-01-01 00:00 relative to 2000-01-01 12:00
        double epoch = TimeUtil.toDays(TimeUtil.dateOf(1950, 1, 1, 0, 0)) - TimeUtil.toDays(TimeUtil.dateOf(2000, 1, 1, 12, 0));
        // Both rows share the same epoch in their last column, index 7.
        elements = new double[][]{{6.267468885838895e-05, 0.0151, 91.059, 4.12310547457725E07, 207.784, 1.075, 150.057, epoch},
                {0.00015680704471417322, 0.0002, 325.329, 1.0415537630475E07, 24.525, 1.788, 260.729, epoch}};
    }
}
