package app.core;

/** A screen part that the lifecycle observers keep only weakly (see WeakObserver). */
public interface ScreenRef {
}
