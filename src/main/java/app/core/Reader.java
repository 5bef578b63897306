package app.core;

import java.util.ArrayList;

/** Timed cues read from a subtitle track: the cues shown at a time and the times they change. */
public interface Reader extends TimedSubtitle {
    ArrayList getCues(long timeUs);

    int getEventTimeCount();

    long getEventTime(int index);
}
