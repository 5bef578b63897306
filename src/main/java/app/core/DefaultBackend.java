package app.core;

public class DefaultBackend {
}
