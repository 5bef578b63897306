package app.core;

/** The ground tracks of the space stations screen, kept across configuration changes. */
public final class SatelliteViewModel extends StationOrbitModel {
}
