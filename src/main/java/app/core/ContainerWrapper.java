package app.core;

/**
 * Adds nothing to ContainerAdapter and only passes the constructor argument through.
 */
public final class ContainerWrapper extends ContainerAdapter {
  public ContainerWrapper(s75 lite) {
    super(lite);
  }
}
