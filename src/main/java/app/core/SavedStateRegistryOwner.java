package app.core;

/**
 * The saved state registry a controller attaches to its owner.
 */
public interface SavedStateRegistryOwner {
    void performAttach();
}
