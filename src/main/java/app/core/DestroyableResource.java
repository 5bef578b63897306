package app.core;

public interface DestroyableResource {
}
