package app.core;

/**
 * Stands for "no listener" until a real one is set.
 */
public final class DefaultHolder {

    public static final DefaultHolder VALUE = new DefaultHolder();

    private DefaultHolder() {
    }
}
