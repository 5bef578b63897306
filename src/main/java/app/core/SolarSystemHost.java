package app.core;

/** A screen that shows the planets of a group and can hide some of them. */
public interface SolarSystemHost {
    void applyFilter(boolean[] checked);
}
