package app.core;

/** Told when an event has been scheduled for sending, or why it could not be. */
public interface ScheduleCallback {
    void onSchedule(Exception error);
}
