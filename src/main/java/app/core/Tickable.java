/*
 * Declares a single no-argument tick callback that returns nothing.
 */
package app.core;

public interface Tickable
{

	public abstract void tick();
}
