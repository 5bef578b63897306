package app.core;

/** Told that a value it listens to has changed. */
public interface ChangeListener {
    void onChanged(Object source);
}
