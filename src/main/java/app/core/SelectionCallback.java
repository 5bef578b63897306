package app.core;

/**
 * Told which entry of a list was selected.
 */
public interface SelectionCallback {
    void onSelected(int index);
}
