/*
 * Declares a single release method for objects that give up their resources on request.
 */
package app.core;

public interface Releasable
{
  public abstract void release();
}
