/*
 * An abstract Executor that declares no members of its own, so subclasses supply execute.
 */
package app.core;

import java.util.concurrent.Executor;

public abstract class TaskExecutor implements Executor {
}
