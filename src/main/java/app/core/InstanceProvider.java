package app.core;

/**
 * Supplies an instance on request.
 */
public interface InstanceProvider {
    Object get();

    default Object provide() {
        return get();
    }
}
