package app.core;

/** A screen that shows the state at one date. */
public interface ActivityCallbacks {
    void applyDate(BodyContext date);

    void refreshDate();
}
