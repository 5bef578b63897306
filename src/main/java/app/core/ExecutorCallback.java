/*
 * Callback that packs its environment, name, value holder and state holder, together with the
 * incoming Callback2, into a Task and runs that Task on the given Executor.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorCallback implements Callback {
    public final Executor executor;
    public final Environment environment;
    public final String name;
    public final ValueHolder valueHolder;
    public final StateHolder2 stateHolder;

    public ExecutorCallback(Executor executor, Environment environment, String str, ValueHolder valueHolder, StateHolder2 stateHolder2) {
        this.executor = executor;
        this.environment = environment;
        this.name = str;
        this.valueHolder = valueHolder;
        this.stateHolder = stateHolder2;
    }

    @Override
    public final Object call(Callback2 callback2) {
        final Environment environment = this.environment;
        Task task = new Task(environment, this.name, this.valueHolder, this.stateHolder, callback2, 1);
        this.executor.execute(task);
        // Returns UnitValue.INSTANCE at once; the Task's work happens later on the executor, so
        // this return value carries no result from it.
        return UnitValue.INSTANCE;
    }
}
