package app.core;

public final class ConfigBuilder2 extends RemoteCallBase {
  public ConfigBuilder2(GeneratedMessageLite message) {
    super(message);
  }
}
