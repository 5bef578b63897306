package app.core;

/** The station positions of the space stations screen, kept across configuration changes. */
public final class StationViewModel extends StationLoader {
}
