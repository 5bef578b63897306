package app.core;

/** The state a resolver made for a target at a time: its position. */
public final class ResolvedState {
    public final OrbitalState position;

    public ResolvedState(OrbitalState position) {
        this.position = position;
    }
}
