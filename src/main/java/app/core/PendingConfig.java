package app.core;

/**
 * Whether purchases that are paid later are supported; the value holds the supported kinds.
 */
public final class PendingConfig {

    public final int value;

    public PendingConfig(int value) {
        this.value = value;
    }
}
