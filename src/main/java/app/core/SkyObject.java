package app.core;

/**
 * A rise, culmination or set of a body seen from a place: the event's kind, its time (body) and
 * the observer. Orders by time, then by name.
 */
public final class SkyObject implements Comparable<SkyObject> {
    public final AbstractObserver observer;
    public final EventKind kind;
    public final BodyContext body;
    public final CharSequence title;

    public SkyObject(AbstractObserver observer, EventKind kind, BodyContext body, CharSequence title) {
        this.observer = observer;
        this.kind = kind;
        this.body = body;
        this.title = title;
    }

    /**
     * The event as an entry of the events list.
     */
    public final EventEntry toEntry() {
        return new EventEntry(this.body, this.title, null, null, this);
    }

    @Override
    public final int compareTo(SkyObject other) {
        int c = this.body.compareTo(other.body);
        return c != 0 ? c : String.valueOf(this.title).compareTo(String.valueOf(other.title));
    }
}
