package app.core;

/** Takes state events. */
public interface Callbacks {
    void dispatch(StateEvent event);
}
