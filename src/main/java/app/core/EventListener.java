/*
 * Marker interface that adds nothing to BaseListener.
 */
package app.core;

public interface EventListener extends BaseListener {
}
