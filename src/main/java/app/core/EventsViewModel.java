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
                    this.events.add(item instanceof SkyObject ? ((SkyObject) item).toEntry() : item);
                }
            }
            snapshot = new TreeSet(this.events);
        }
        this.liveEvents.postValue(snapshot);
    }
}
