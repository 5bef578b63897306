package app.core;

/** How the items of a suggestion lookup are to be shown. */
public final class DisplaySettings {
}
