/*
 * Final ContainerAdapter whose constructor just passes its MessageBase upward.
 */
package app.core;

public final class ConfigSubC extends ContainerAdapter {

  public ConfigSubC(MessageBase inner) {
    super(inner);
  }

}
