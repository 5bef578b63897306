/*
 * Bundles several unrelated callbacks in one class. Each interface method reads first and second
 * as its own pair of types, so an instance only works for the method whose pair it was built with.
 * The field kind picks a branch only in executeDelete and onActivityResult. The database paths
 * load events with their metadata from a SQLiteDatabase, or delete events and record dropped ones
 * through an EventStore. The other paths merge slot entries into a shared skip-list map under its
 * lock, post map refreshes and inset tasks to views, forward activity results, and hand work to an
 * Executor.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.view.View;

import at.mivania.android.planets.gui.MainActivity;
import at.mivania.android.util.map.gui.mapsforge.settings.MapsForgeMapsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ContextualCallback implements WindowInsetsListener2, NotifyListener, TapListener, DeleteHandler, DeleteExecutor, DatabaseFunction, AsyncRunner {

    /**
     * Chooses the branch in executeDelete (7 deletes rows, any other value records drops) and in
     * onActivityResult (4 versus any other value); the other methods ignore it.
     */
    public final int kind;
    /**
     * Untyped operand that each method casts to its own type, so a mismatched object fails with
     * ClassCastException when that method runs.
     */
    public final Object first;
    public final Object second;

    public ContextualCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Does nothing unless the result succeeded; otherwise removes the listed keys and then appends
     * each returned SlotEntry to the list stored under its key.
     */
    public void replaceEntries(SlotResult result) {
        AdSlotCallback callback = (AdSlotCallback) this.first;
        List removedKeys = (List) this.second;
        if (result.isSuccess()) {
            List value = (List) result.value;
            Object mapLock = (ConcurrentSkipListMap) callback.entries;
            // Removal and insertion run under one lock, so other code that synchronizes on this
            // same map object never sees a state between the two.
            synchronized (mapLock) {
                // Removal runs before insertion, so a key that is both removed and returned ends
                // up holding only the new entries.
                Iterator it = removedKeys.iterator();
                while (it.hasNext()) {
                    ((ConcurrentSkipListMap) callback.entries).remove((String) it.next());
                }
                Iterator it5 = value.iterator();
                while (it5.hasNext()) {
                    SlotEntry slotEntry = (SlotEntry) it5.next();
                    String str = slotEntry.key;

                    ConcurrentSkipListMap concurrentSkipListMap = (ConcurrentSkipListMap) callback.entries;
                    List list = (List) concurrentSkipListMap.get(str);
                    // The list is created the first time a key appears; two entries with key "a"
                    // end up together in one list of size two.
                    if (list == null) {
                        list = new ArrayList();
                        concurrentSkipListMap.put(str, list);
                    }
                    list.add(slotEntry);
                }
            }
        }
    }

    /**
     * Runs against the given database and returns at most loadBatchSize events, each carrying its
     * metadata rows.
     */
    @Override
    public Object apply(Object input) {
        EventStore eventStore = (EventStore) this.first;
        PayloadBox payload = (PayloadBox) this.second;
        final SQLiteDatabase db = (SQLiteDatabase) input;
        EventStoreConfig config = eventStore.config;
        // The requested priority is loaded first and may take the whole batch.
        ArrayList eventList = eventStore.loadEvents(db, payload, config.loadBatchSize);
        Priority[] priorities = Priority.values();
        int i = 0;
        for (int arrayIndex = 0; arrayIndex < priorities.length; arrayIndex = arrayIndex + 1) {
            Priority priority = priorities[arrayIndex];
            // Skipping payload.priority keeps its events from being loaded a second time.
            if (priority != payload.priority) {
                // Other priorities only fill the space left, in Priority.values() order. Example: batch
                // size 100 and 70 loaded means the next priority is asked for at most 30; once the
                // batch is full, the loop stops.
                int n = config.loadBatchSize - eventList.size();
                if (n <= 0) {
                    break;
                } else {
                    // The request keeps the target and extras of payload and swaps in only the
                    // current priority.
                    MultiStateHolder builder = PayloadBox.builder();
                    builder.setBackendName(payload.target);
                    if (priority == null) {
                        throw new NullPointerException("Null priority");
                    } else {
                        builder.slotC = priority;
                        builder.slotB = payload.extras;
                        PayloadBox build = builder.buildBackendRequest();
                        eventList.addAll(eventStore.loadEvents(db, build, n));
                    }
                }
            }

        }
        // Maps each event id to its set of metadata entries, all gathered by one query.
        HashMap hashMap = new HashMap();
        // Ids are appended with commas only between them, so ids 3, 7 and 9 give event_id IN
        // (3,7,9).
        StringBuilder stringBuilder = new StringBuilder("event_id IN (");
        while (true) {
            if (i < eventList.size()) {
                stringBuilder.append(((PersistedEvent) eventList.get(i)).id);
                if (i < eventList.size() - 1) {
                    stringBuilder.append(',');
                }
                i++;
            } else {
                StringBuilder stringBuilder1 = stringBuilder.append(')');

                // The selection carries the ids inline, so no selection arguments are passed.
                Cursor cursor = db.query("event_metadata", new String[]{"event_id", "name", "value"}, stringBuilder1.toString(), null, null, null, null);
                try {
                    while (true) {
                        if (!cursor.moveToNext()) {
                            break;
                        } else {
                            long eventId = cursor.getLong(0);
                            // The long id is boxed to a Long here, matching the boxed key used
                            // again in containsKey and get below.
                            Set set = (Set) hashMap.get(eventId);
                            if (set == null) {
                                set = new HashSet();
                                hashMap.put(eventId, set);
                            }
                            set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
                        }
                    }
                    // Events with no metadata are left as they are; the others are rebuilt with
                    // their metadata and replaced in place through listIterator.set, so list order
                    // is kept.
                    ListIterator listIterator = eventList.listIterator();
                    while (true) {
                        if (listIterator.hasNext()) {
                            PersistedEvent persistedEvent = (PersistedEvent) listIterator.next();
                            long eventId = persistedEvent.id;
                            if (hashMap.containsKey(eventId)) {
                                ContextBuilder contextBuilder = persistedEvent.event.toBuilder();
                                Iterator set = ((Set) hashMap.get(eventId)).iterator();
                                while (set.hasNext()) {
                                    MetadataEntry metadataEntry = (MetadataEntry) set.next();
                                    contextBuilder.addMetadata(metadataEntry.name, metadataEntry.value);

                                }
                                PayloadBox transportContext = persistedEvent.transportContext;
                                WrappedEvent wrappedEvent = contextBuilder.build();
                                listIterator.set(new PersistedEvent(eventId, transportContext, wrappedEvent));
                            }
                        } else {
                            break;
                        }
                    }
                    return eventList;
                } finally {
                    // Closing in finally releases the cursor even if rebuilding an event throws.
                    cursor.close();
                }
            }
        }
    }

    /**
     * Reads the current zoom now and posts a DelayedRefresh with it to the map view's queue
     * instead of running it here; always returns true.
     */
    @Override
    public boolean onTap(MapTap tap) {
        MarkerOverlay markerOverlay = (MarkerOverlay) this.first;
        MapMarker markers = (MapMarker) this.second;
        OsmDroidProvider osmDroidProvider = markerOverlay.provider;
        double zoomLevelDouble = osmDroidProvider.mapView.getZoomLevelDouble();
        osmDroidProvider.mapView.post(new DelayedRefresh(markerOverlay, markers, zoomLevelDouble));
        return true;
    }

    /**
     * Calls update(null, null) on the holder's callbacks first, then passes result and message on
     * to each listener in array order.
     */
    @Override
    public void notifyListeners(FeedbackEvent result, String message) {
        MultiStateHolder2 multiStateHolder2 = (MultiStateHolder2) this.first;
        NotifyListener[] notifyListenerArr = (NotifyListener[]) this.second;
        ResultCallbacks callbacks = (ResultCallbacks) multiStateHolder2.callbacks;
        int code = result.code;
        callbacks.update(null, null);
        for (NotifyListener notifyListener : notifyListenerArr) {
            notifyListener.notifyListeners(result, message);
        }
    }

    /**
     * Both branches return null once their database work is done.
     */
    @Override
    public Object executeDelete() {
        switch (this.kind) {
            case 7: {
                TaskOwner taskOwner = (TaskOwner) this.first;
                Iterable iterable = (Iterable) this.second;
                DatabaseHolder databaseHolder = taskOwner.store;
                EventStore eventStore = (EventStore) databaseHolder;
                // Calling getClass throws NullPointerException at once if the store is null.
                eventStore.getClass();
                // With an empty iterable no statement is compiled or executed; otherwise all
                // matching rows are deleted by one DELETE statement.
                if (iterable.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + EventStore.joinIds(iterable);
                    SQLiteStatement compiledStatement = eventStore.getDatabase().compileStatement(sql);
                    compiledStatement.execute();
                }
                return null;
            }

            // Passes each map entry's Integer value and String key to recordDropped with reason
            // INVALID_PAYLOD.
            default: {
                TaskOwner taskOwner = (TaskOwner) this.first;
                Iterator it = ((HashMap) this.second).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    EventSink eventSink = taskOwner.sink;
                    ((EventStore) eventSink).recordDropped(((Integer) entry.getValue()).intValue(), DropReason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
            }
        }
    }

    /**
     * Kind 4 hands the event to ProducerFlow; any other kind reads a uri from the result and loads
     * it.
     */
    @Override
    public void onActivityResult(Object result) {
        switch (this.kind) {
            case 4: {
                Activity activity = (MainActivity) this.second;
                ((ProducerFlow) this.first).onResult((ActivityEvent) result);
                // The activity is recreated only after onResult has handled the event, and only
                // for this one kind value.
                if (((ActivityEvent) result).kind == 16386) {
                    activity.recreate();
                    return;
                }
                return;
            }

            default: {
                MapsForgeMapsActivity mapsForgeMapsActivity = (MapsForgeMapsActivity) this.first;
                MapsForgeLoader mapsForgeLoader = (MapsForgeLoader) this.second;
                ActivityEvent activityResult = (ActivityEvent) result;
                int i = activityResult.kind;
                // Only kind == -1 continues; any other value does nothing.
                if (i == -1) {
                    Intent intent = activityResult.data;
                    // A result with no intent is handled the same way as an intent with no uri: an
                    // error dialog is shown.
                    Uri data = intent != null ? intent.getData() : null;
                    if (data == null) {
                        DialogUtils.showExceptionDialog(mapsForgeMapsActivity, new Exception("No uri!"));
                        return;
                    } else {
                        // Loading runs on a new thread so this callback returns at once; i is
                        // always -1 at this point.
                        new Thread(new DispatchTask(data, mapsForgeLoader, mapsForgeMapsActivity, i)).start();
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * While viewHolder.current is null, the insets also go to the given listener, and a Task(3,
     * viewHolder) is posted when a callback is set.
     */
    @Override
    public ViewInsets onApplyWindowInsets(View view, ViewInsets insets) {
        ViewHolder viewHolder = (ViewHolder) this.first;
        Consumer listener = (Consumer) this.second;
        if (viewHolder.current == null) {
            listener.accept(insets);
            if (viewHolder.callback != null) {
                viewHolder.view.post(new Task(3, viewHolder));
            }
        }
        // The holder's own insetsListener receives the insets on every call, whether or not
        // current is set.
        viewHolder.insetsListener.accept(insets);
        return ViewCompatHolder.applyInsets(view, insets);
    }

    /**
     * Returns Result.DONE at once without waiting for the executor to run the work.
     */
    @Override
    public Object runAsync(xk continuation) {
        Executor executor = (Executor) this.first;
        ValueHolder function0 = (ValueHolder) this.second;
        // One flag, starting false, is shared by the listener and the runner, so both read and
        // write the same state.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        Listener listener = new Listener(atomicBoolean, 1);
        Queue queue = continuation.c;
        // A continuation with no queue skips registration, but its work is still handed to the
        // executor.
        if (queue != null) {
            queue.register(listener, Target.INSTANCE);
        }
        executor.execute(new Runner(atomicBoolean, continuation, function0, 1));
        return Result.DONE;
    }
}
