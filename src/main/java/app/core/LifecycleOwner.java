package app.core;

public interface LifecycleOwner {
}
