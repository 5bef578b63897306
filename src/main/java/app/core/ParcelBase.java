package app.core;

/**
 * Adds no behaviour to AbstractParcelable; only the type differs.
 */
public abstract class ParcelBase extends AbstractParcelable {
}
