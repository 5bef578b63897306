package app.core;

import java.util.Collection;
import java.util.TreeSet;

/**
 * Keeps the events of the events screen across configuration changes. The loading tasks hand
 * their results to {@link #display}; every batch is merged into {@link #events} (sky events as
 * list entries) and the merged, sorted set is published through {@link #getLiveEvents()}.
 */
public class EventsViewModel implements PlanetsPresenter {
    /** All events loaded so far, sorted; cleared before a new load starts. */
    public final TreeSet events = new TreeSet();

    private final ObservableData liveEvents = new ObservableData();

    public EventsViewModel() {
    }

    /** The published events: a sorted set, null until the first batch arrives. */
    public ObservableData getLiveEvents() {
        return this.liveEvents;
    }

    /** Adds a batch of events, from any thread, and publishes a copy of all events so far. */
    @Override
    public void display(Collection batch) {
        TreeSet snapshot;
        synchronized (this.events) {
            if (batch != null) {
                for (Object item : batch) {
                    Object entry = item instanceof SkyObject ? ((SkyObject) item).toEntry() : item;
                    if (!listed(entry)) {
                        this.events.add(entry);
                    }
                }
            }
            snapshot = new TreeSet(this.events);
        }
        this.liveEvents.postValue(snapshot);
    }

    /**
     * Whether the event is listed already: two tasks, or two days of one task, find the same event a
     * few milliseconds to a second apart.
     */
    private boolean listed(Object entry) {
        if (!(entry instanceof EventEntry)) {
            return false;
        }
        EventEntry event = (EventEntry) entry;
        for (Object item : this.events) {
            EventEntry other = (EventEntry) item;
            if (other.kind == event.kind && String.valueOf(other.title).equals(String.valueOf(event.title))
                    && Math.abs(other.time.toMillis() - event.time.toMillis()) < 60000L) {
                return true;
            }
        }
        return false;
    }
}
