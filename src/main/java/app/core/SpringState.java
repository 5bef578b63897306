package app.core;

/** Where a spring animation is after a step: its value and velocity. */
public final class SpringState {
    public float value;
    public float velocity;
}
