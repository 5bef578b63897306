package app.core;

/**
 * What the eclipse details dialog shows: a solar eclipse with its contacts and local
 * circumstances, or a lunar eclipse whose global and local parts travel in source.
 */
public final class EclipseDialogRequest {
    public final EclipseKind kind;
    public final EclipseResult result;
    public final BooleanStateFlow source;

    public EclipseDialogRequest(EclipseKind kind, EclipseResult result, BooleanStateFlow source) {
        this.kind = kind;
        this.result = result;
        this.source = source;
    }
}
