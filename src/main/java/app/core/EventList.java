package app.core;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;

/** The events of a body in time order (kind 1 holds rise and set intervals), and their text. */
public final class EventList {
    public final int kind;
    public final ArrayList items = new ArrayList();

    public EventList(int kind) {
        this.kind = kind;
    }

    /** Inserts the event after every event that is not later than it. */
    public final void add(TimedEvent event) {
        int index = this.items.size();
        while (index > 0) {
            Object previous = this.items.get(index - 1);
            if (!(previous instanceof TimedEvent) || ((TimedEvent) previous).getTime().compareTo(event.getTime()) <= 0) {
                break;
            }
            index--;
        }
        this.items.add(index, event);
    }

    /** One line per event. */
    public final SpannableStringBuilder buildText() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (Object item : this.items) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(((TimedEvent) item).getText());
        }
        return text;
    }
}
