/*
 * Declares a single no-argument update callback that returns nothing.
 */
package app.core;

public interface Updatable
{

	public abstract void update();
}
