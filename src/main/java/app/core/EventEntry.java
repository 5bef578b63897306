package app.core;

import android.graphics.drawable.Drawable;

/**
 * One event: either a daily event of a body (kind at time; target is the same instant) or an
 * entry of the events list (title, label, icon and the value opened on a tap, at date).
 * Ordered by time, then by kind or title.
 */
public final class EventEntry implements Comparable<EventEntry> {
    public final EventKind kind;
    public final BodyContext time;
    public final BodyContext target;
    public final BodyContext date;
    public final CharSequence title;
    public final CharSequence label;
    public final Drawable icon;
    public final Object value;

    public EventEntry(EventKind kind, BodyContext time) {
        this.kind = kind;
        this.time = time;
        this.target = time;
        this.date = time;
        this.title = null;
        this.label = null;
        this.icon = null;
        this.value = null;
    }

    public EventEntry(BodyContext date, CharSequence title, CharSequence label, Drawable icon, Object value) {
        this.kind = null;
        this.time = date;
        this.target = date;
        this.date = date;
        this.title = title;
        this.label = label;
        this.icon = icon;
        this.value = value;
    }

    @Override
    public final int compareTo(EventEntry other) {
        int byTime = this.time.compareTo(other.time);
        if (byTime != 0) {
            return byTime;
        }
        if (this.kind != null && other.kind != null) {
            return this.kind.compareTo(other.kind);
        }
        return String.valueOf(this.title).compareTo(String.valueOf(other.title));
    }

    @Override
    public final String toString() {
        return (this.kind != null ? this.kind.name() : String.valueOf(this.title)) + " " + this.time;
    }
}
