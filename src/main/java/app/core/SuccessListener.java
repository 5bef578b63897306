package app.core;

/**
 * Told that a load succeeded, with its result.
 */
public interface SuccessListener {
    void onSuccess(Object result);
}
