/*
 * Concrete ContainerAdapter that only passes its MessageBase to the superclass constructor.
 */
package app.core;

public final class ContainerWrapper extends ContainerAdapter {
  public ContainerWrapper(MessageBase lite) {
    super(lite);
  }
}
