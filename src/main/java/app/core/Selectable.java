package app.core;

/**
 * A form field holding a choice among listed values.
 */
public interface Selectable {
}
