/*
 * A single-method source that returns a FutureValue each time provide is called.
 */
package app.core;

public interface ValueSource {
    FutureValue provide();
}
