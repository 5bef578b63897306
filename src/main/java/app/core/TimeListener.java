package app.core;

/** Receives the instant a time control moved to. */
public interface TimeListener {

    void onTimeChanged(BodyContext time);
}
