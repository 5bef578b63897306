package app.core;

public interface EventDispatcher {
}
