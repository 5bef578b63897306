package app.core;

/**
 * Tells a style apart by its number.
 */
public interface BodyTag {
    boolean isThirdStyle(int value);
}
