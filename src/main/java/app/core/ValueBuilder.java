/*
 * Builder that only hands its message to ContainerAdapter and adds no behaviour.
 */
package app.core;

public final class ValueBuilder extends ContainerAdapter {
  public ValueBuilder(GeneratedMessageLite message) {
    super(message);
  }
}
