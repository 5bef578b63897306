package app.core;

/**
 * Switches of optional parts of the screens; contributionEnabled offers the contribution page in
 * the about screen.
 */
public final class FeatureFlags {
    public static final FeatureFlags instance = new FeatureFlags();

    public final BooleanStateFlow contributionEnabled = new BooleanStateFlow((Object) Boolean.TRUE);
}
