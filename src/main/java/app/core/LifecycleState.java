package app.core;

public enum LifecycleState {
}
