package app.core;

public interface SavedStateRegistryOwner {
}
