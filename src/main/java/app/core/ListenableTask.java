package app.core;

/** A task whose future fails with the error when its executor rejects it. */
public interface ListenableTask {
    boolean setException(Throwable error);
}
