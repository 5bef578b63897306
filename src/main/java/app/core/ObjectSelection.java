package app.core;

/**
 * A selector of one object among several.
 */
public interface ObjectSelection {
    int getSelectedIndex();
}
