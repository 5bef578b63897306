/*
 * A marker interface that adds no members to ScopedJob.
 */
package app.core;

public interface EclipseCallback extends ScopedJob {
}
