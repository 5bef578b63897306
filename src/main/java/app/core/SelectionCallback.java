package app.core;

public interface SelectionCallback {
}
