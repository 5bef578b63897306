package app.core;

/**
 * Instances start with enabled false.
 */
public abstract class ToggleBase implements Toggleable {
    public boolean enabled = false;
}
