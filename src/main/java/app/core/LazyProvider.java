package app.core;

public interface LazyProvider {
    Object get();
}
