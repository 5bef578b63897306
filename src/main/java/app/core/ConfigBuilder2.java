/*
 * Builder that only hands its message to MessageBuilder and adds no behaviour.
 */
package app.core;

public final class ConfigBuilder2 extends MessageBuilder {
  public ConfigBuilder2(GeneratedMessageLite message) {
    super(message);
  }
}
