package app.core;

/** Receives the instant a time control moved to. */
public interface TimeListener {

    void onTimeChanged(BodyContext time);

    /** The time control was set back to now. */
    void onTimeReset();
}
