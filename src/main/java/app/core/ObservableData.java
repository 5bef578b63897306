/*
 * Wraps a MutableLiveData so callers subscribe with Consumer objects rather than Observers. Each
 * consumer maps to one adapter Observer, kept in observers so it can be found again for removal.
 * Consumers bound to a lifecycle owner are also recorded in owners, and both maps are cleared of
 * that owner's entries when it is destroyed or its observers are removed. Updates to the maps are
 * synchronized on this instance.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A value that observers are told of on the main thread whenever it changes, while their owner
 * is at least started; observers without an owner are told always.
 */
public final class ObservableData {

    private final MutableLiveData<Object> data = new MutableLiveData<>();
    /**
     * Keyed by identity, so two equal but distinct consumers get separate observers.
     */
    private final Map<Object, Observer<Object>> observers = new IdentityHashMap<>();
    private final Map<Object, LifecycleOwner> owners = new IdentityHashMap<>();

    public ObservableData() {
    }

    public ObservableData(Object value) {
        data.setValue(value);
    }

    /**
     * Reusing the stored adapter means a consumer registered twice hands LiveData the same
     * Observer, not a second one.
     */
    private synchronized Observer<Object> wrap(final Consumer consumer) {
        Observer<Object> observer = observers.get(consumer);
        if (observer == null) {
            observer = consumer::accept;
            observers.put(consumer, observer);
        }
        return observer;
    }

    private synchronized void forget(LifecycleOwner owner) {
        final Iterator<Map.Entry<Object, LifecycleOwner>> it = owners.entrySet().iterator();
        while (it.hasNext()) {
            final Map.Entry<Object, LifecycleOwner> entry = it.next();
            if (entry.getValue() == owner) {
                observers.remove(entry.getKey());
                it.remove();
            }
        }
    }

    public void observe(LifecycleOwner owner, Consumer consumer) {
        // An owner that is already destroyed gets no subscription, so nothing is left to clean up.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        data.observe(owner, wrap(consumer));
        synchronized (this) {
            owners.put(consumer, owner);
        }
        // On ON_DESTROY the owner's entries leave both maps; LiveData drops its own observer for
        // that owner.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) forget(owner);
        });
    }

    public void observeForever(Consumer consumer) {
        data.observeForever(wrap(consumer));
        synchronized (this) {
            // A consumer now observed forever is no longer tied to an owner, so destroying a
            // former owner will not forget it.
            owners.remove(consumer);
        }
    }

    public void addObserver(Consumer consumer) {
        observeForever(consumer);
    }

    public synchronized void removeObserver(Consumer consumer) {
        final Observer<Object> observer = observers.remove(consumer);
        owners.remove(consumer);
        if (observer != null) data.removeObserver(observer);
    }

    public void removeObservers(LifecycleOwner owner) {
        data.removeObservers(owner);
        forget(owner);
    }

    public Object getValue() {
        return data.getValue();
    }

    /** Sets the value on the main thread. */
    public void setValue(Object value) {
        data.setValue(value);
    }

    /** Sets the value from any thread; observers hear of it on the main thread. */
    public void postValue(Object value) {
        data.postValue(value);
    }
}
