package app.core;

/** Receives a result slot once it is complete. */
public interface ResultHolder {
    void deliver(ResultHandlerSlot slot);
}
