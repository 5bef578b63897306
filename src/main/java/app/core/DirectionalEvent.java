package app.core;

/** An event with a direction: what happened, when, and the angle in degrees it is shown with. */
public final class DirectionalEvent extends TimedEvent {
    public final double angle;

    public DirectionalEvent(String text, BodyContext time, double angle) {
        super(text, time);
        this.angle = angle;
    }
}
