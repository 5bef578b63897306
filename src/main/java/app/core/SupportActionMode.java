package app.core;

/**
 * An action mode of the app's action bar.
 */
public abstract class SupportActionMode extends androidx.appcompat.view.ActionMode {
}
