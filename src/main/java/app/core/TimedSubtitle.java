package app.core;

import java.util.ArrayList;

/**
 * A subtitle track as a sorted list of event times (microseconds) at which the shown cues change.
 */
public interface TimedSubtitle {

    int getEventTimeCount();

    long getEventTime(int index);

    /** The cues shown from timeUs until the next event time. */
    ArrayList getCues(long timeUs);

    /** Index of the first event time after timeUs, or -1 when there is none. */
    default int getNextEventTimeIndex(long timeUs) {
        for (int i = 0; i < getEventTimeCount(); i++) {
            if (getEventTime(i) > timeUs) {
                return i;
            }
        }
        return -1;
    }
}
