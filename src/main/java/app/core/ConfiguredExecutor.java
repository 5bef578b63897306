package app.core;

public class ConfiguredExecutor {
}
