package app.core;

/**
 * The key of a flag of the ad code.
 */
public final class FlagKey extends Flag {

    public FlagKey(String name, Object defaultValue) {
        super(name, defaultValue);
    }
}
