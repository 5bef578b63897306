/*
 * Mirrors the framework lifecycle of an activity in its own State object. The activity registers
 * that object as an observer when it is constructed. State then records the current lifecycle
 * state and forwards each event to the callback observers added to it, so layers and loaders can
 * watch the activity through it.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An activity whose lifecycle state and observers are also kept in {@link #lifecycle}, for the
 * map layers and loaders that watch the activity.
 */
public abstract class LifecycleActivity extends CompatActivity implements LifecycleHost {

    /**
     * Field initializers run before the constructor body, so lifecycle already exists when it is
     * registered below.
     */
    public final State lifecycle = new State(this);

    public LifecycleActivity() {
        getLifecycle().addObserver(lifecycle);
    }

    /** The current state and the observers told of each change. */
    public static final class State implements LifecycleEventObserver {
        public final LifecycleHost owner;
        /**
         * Starts at INITIALIZED and changes only when the activity's lifecycle sends an event.
         */
        public Object state = Lifecycle.State.INITIALIZED;
        /**
         * Copy-on-write lets an observer add or remove observers while an event is being delivered
         * without breaking the loop.
         */
        public final CopyOnWriteArrayList<Object> observers = new CopyOnWriteArrayList<>();

        public State(LifecycleHost owner) {
            this.owner = owner;
        }

        /**
         * Adding an observer that is already present does nothing, so it is never called twice for
         * one event.
         */
        public void addObserver(Object observer) {
            if (!observers.contains(observer)) observers.add(observer);
        }

        public void add(Object observer) {
            addObserver(observer);
        }

        public void removeObserver(Object observer) {
            observers.remove(observer);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            // ON_STOP maps to CREATED and ON_PAUSE to STARTED because these events move the
            // lifecycle down to the state below; ON_ANY changes nothing and notifies no one.
            switch (event) {
                case ON_CREATE:
                case ON_STOP:
                    state = Lifecycle.State.CREATED;
                    break;
                case ON_START:
                case ON_PAUSE:
                    state = Lifecycle.State.STARTED;
                    break;
                case ON_RESUME:
                    state = Lifecycle.State.RESUMED;
                    break;
                case ON_DESTROY:
                    state = Lifecycle.State.DESTROYED;
                    break;
                default:
                    return;
            }
            for (Object o : observers) {
                // Observers that are not LifecycleCallbacks are stored but receive no calls.
                if (!(o instanceof LifecycleCallbacks)) continue;
                final LifecycleCallbacks callbacks = (LifecycleCallbacks) o;
                switch (event) {
                    case ON_CREATE:
                        callbacks.onCreate(owner);
                        break;
                    case ON_START:
                        callbacks.onStart(owner);
                        break;
                    case ON_RESUME:
                        callbacks.onResume(owner);
                        break;
                    case ON_PAUSE:
                        callbacks.onPause(owner);
                        break;
                    case ON_STOP:
                        callbacks.onStop(owner);
                        break;
                    // ON_DESTROY is the only event that reaches this branch, since ON_ANY returned
                    // earlier.
                    default:
                        callbacks.onDestroy(owner);
                        break;
                }
            }
            // The list is cleared only after every observer has heard ON_DESTROY, so nothing stays
            // referenced once the activity is gone.
            if (event == Lifecycle.Event.ON_DESTROY) observers.clear();
        }
    }
}
