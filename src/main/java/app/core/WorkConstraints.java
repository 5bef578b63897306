/*
 * An immutable set of three run conditions. NONE has all three flags false.
 */
package app.core;

/**
 * Conditions under which work may run.
 */
public final class WorkConstraints {
    /**
     * One shared instance for work that has no conditions.
     */
    public static final WorkConstraints NONE = new WorkConstraints(false, false, false);

    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final boolean requiresBatteryNotLow;

    public WorkConstraints(boolean requiresCharging, boolean requiresDeviceIdle, boolean requiresBatteryNotLow) {
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
    }
}
