package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeSet;

/**
 * Takes batches of events for a list, from any thread.
 */
public interface PlanetsPresenter {
    void display(Collection batch);

    /**
     * The rise, culmination and set of the observer's body on its day, as sky events.
     */
    static Collection<SkyObject> toSkyObjects(Context context, Ephemeris ephemeris) {
        AbstractObserver observer = (AbstractObserver) ephemeris;
        ArrayList<SkyObject> result = new ArrayList<>();
        String name = observer.getBody().getLabel();
        GenericWrapper events = new SolarEvents(ephemeris).collectEvents(observer.body);
        for (EventEntry entry : (TreeSet<EventEntry>) events.second) {
            if (entry.kind == EventKind.MERIDIAN_PASSAGE) {
                continue;
            }
            String what = context.getString(TimedRiseSet.labelOf(entry.kind));
            result.add(new SkyObject(observer, entry.kind, entry.time, name + ": " + what));
        }
        return result;
    }
}
