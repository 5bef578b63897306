package app.core;

/** Receives the instant a screen's time control moved to. */
public interface BodyListener {

    void onBodyContext(BodyContext context);
}
