/*
 * A Handle that adds no members of its own.
 */
package app.core;

public interface Disposable extends Handle {
}
