package app.core;

public interface AnimatedTarget {
}
