package app.core;

/**
 * A screen with a toolbar.
 */
public interface ToolbarHost {
}
