package app.core;

public class WrappedBinder {
}
