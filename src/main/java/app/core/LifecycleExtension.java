/*
 * Marker subtype of Lifecycle that declares no members of its own, so implementers need only
 * supply Lifecycle's methods.
 */
package app.core;

public interface LifecycleExtension extends Lifecycle {}
