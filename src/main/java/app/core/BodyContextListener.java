package app.core;

/** Receives the instant a time control moved to; reset means the time was set back to now. */
public interface BodyContextListener {

    void onContextChanged(BodyContext context);

    void onContextReset(BodyContext context);
}
