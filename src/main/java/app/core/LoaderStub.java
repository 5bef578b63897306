/*
 * A final ContainerAdapter that only hands its MessageBase parent to the superclass.
 */
package app.core;

public final class LoaderStub extends ContainerAdapter {
  public LoaderStub(MessageBase parent) {
    super(parent);
  }
}
