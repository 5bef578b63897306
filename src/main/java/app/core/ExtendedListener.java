/*
 * Marker interface adding nothing to BaseListener.
 */
package app.core;

public interface ExtendedListener extends BaseListener {
}
