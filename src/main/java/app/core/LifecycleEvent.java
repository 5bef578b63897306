package app.core;

public enum LifecycleEvent {
}
