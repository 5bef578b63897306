package app.core;

/**
 * Handle of a registration; dispose() removes it.
 */
public interface Handle {
    void dispose();
}
