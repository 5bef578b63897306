package app.core;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A value that observers are told of on the main thread whenever it changes, while their owner
 * is at least started; observers without an owner are told always.
 */
public final class ObservableData {

    private final MutableLiveData<Object> data = new MutableLiveData<>();
    private final Map<Object, Observer<Object>> observers = new IdentityHashMap<>();

    public ObservableData() {
    }

    public ObservableData(Object value) {
        data.setValue(value);
    }

    private synchronized Observer<Object> wrap(final Consumer consumer) {
        Observer<Object> observer = observers.get(consumer);
        if (observer == null) {
            observer = consumer::accept;
            observers.put(consumer, observer);
        }
        return observer;
    }

    public void observe(LifecycleOwner owner, Consumer consumer) {
        data.observe(owner, wrap(consumer));
    }

    public void observeForever(Consumer consumer) {
        data.observeForever(wrap(consumer));
    }

    public void addObserver(Consumer consumer) {
        observeForever(consumer);
    }

    public synchronized void removeObserver(Consumer consumer) {
        final Observer<Object> observer = observers.remove(consumer);
        if (observer != null) data.removeObserver(observer);
    }

    public void removeObservers(LifecycleOwner owner) {
        data.removeObservers(owner);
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
