/*
 * Keeps the latest value in a volatile field that internal() and getValue() read directly, and
 * mirrors it into a MutableLiveData for observers. set writes the field first and then hands the
 * value to LiveData, so direct readers see a new value before observers are called. Consumers may
 * be Observer, ResultListener or Consumer instances. Each one is wrapped once and kept in an
 * identity map, so removeObserver finds the same Observer that was registered.
 */
package app.core;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The latest result of a background computation (a model, a loaded resource): set from any
 * thread, read with internal(), and observed on the main thread by screens that are started.
 */
public class StateHolder2 {
    private final MutableLiveData<Object> data = new MutableLiveData<>();
    /**
     * Keys are compared by identity, so two equal but distinct consumers get separate observers.
     */
    private final Map<Object, Observer<Object>> observers = new IdentityHashMap<>();
    /**
     * Volatile, so a value set on a worker thread is seen at once by a reader on another thread.
     */
    private volatile Object latest = null;

    public StateHolder2() {
    }

    public StateHolder2(Object value) {
        this.latest = value;
        if (value != null) {
            // postValue is allowed from any thread. A null initial value is not posted, so
            // observers get nothing until the first set.
            this.data.postValue(value);
        }
    }

    /** The value last set, at once, also before observers have heard of it. */
    public final Object internal() {
        return this.latest;
    }

    public final Object getValue() {
        return this.latest;
    }

    /** Sets the value from any thread; observers hear of it on the main thread. */
    public final void set(Object value) {
        this.latest = value;
        // setValue delivers at once but is only allowed on the main thread. postValue queues
        // delivery to the main thread, and several posts made before that delivery reach observers
        // only as the last value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.data.setValue(value);
        } else {
            this.data.postValue(value);
        }
    }

    public final void setValue(Object value) {
        set(value);
    }

    public final void postValue(Object value) {
        set(value);
    }

    public final void post(Object value) {
        set(value);
    }

    private synchronized Observer<Object> wrap(final Object consumer) {
        Observer<Object> observer = this.observers.get(consumer);
        if (observer == null) {
            // An Observer is used as it is. Anything else is wrapped and must be a ResultListener
            // or a Consumer, or the cast fails when a value arrives.
            observer = consumer instanceof Observer ? (Observer<Object>) consumer : new Observer<Object>() {
                @Override
                public void onChanged(Object value) {
                    if (consumer instanceof ResultListener) {
                        ((ResultListener) consumer).onUpdate(value);
                    } else {
                        ((Consumer) consumer).accept(value);
                    }
                }
            };
            // Later calls with the same consumer return this same wrapper.
            this.observers.put(consumer, observer);
        }
        return observer;
    }

    public final void observe(LifecycleOwner owner, Object consumer) {
        this.data.observe(owner, wrap(consumer));
        // On ON_DESTROY the consumer's map entry is dropped as well. LiveData removes its own
        // observer on destroy, but not the map entry.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) removeObserver(consumer);
        });
    }

    public final void observeForever(Object consumer) {
        // There is no lifecycle here, so only removeObserver detaches this consumer.
        this.data.observeForever(wrap(consumer));
    }

    public final synchronized void removeObserver(Object consumer) {
        Observer<Object> observer = this.observers.remove(consumer);
        if (observer != null) {
            this.data.removeObserver(observer);
        }
    }

    public final void removeObservers(LifecycleOwner owner) {
        // This removes the owner's observers from LiveData only. Their wrappers stay in observers
        // until removeObserver is called for each consumer.
        this.data.removeObservers(owner);
    }
}
