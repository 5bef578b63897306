package app.core;

public final class ValueBuilder extends RemoteCallBase {
  public ValueBuilder(GeneratedMessageLite message) {
    super(message);
  }
}
