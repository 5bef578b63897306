/*
 * Abstracts a source that reports an integer count on demand.
 */
package app.core;

public interface CountProvider {
    int count();
}
