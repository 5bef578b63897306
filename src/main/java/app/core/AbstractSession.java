/*
 * Abstract session whose constructor passes null, null and 0 to the superclass constructor.
 */
package app.core;

public abstract class AbstractSession extends BaseSession implements SessionCallbacks {

  protected AbstractSession() {
    super(null, null, 0);
  }

}
