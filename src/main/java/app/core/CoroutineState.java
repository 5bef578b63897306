/*
 * Enumerates three states named suspended, undecided and resumed, with no attached behaviour.
 */
package app.core;

public enum CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
