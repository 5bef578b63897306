package app.core;

/** A choice of units, by number (as the settings store it). */
public final class UnitHolder {
    public final int units;

    public UnitHolder(int units) {
        this.units = units;
    }
}
