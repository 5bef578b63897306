package app.core;

public interface TypedProvider extends Provider3 {
}
