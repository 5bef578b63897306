package app.core;

import java.util.concurrent.Executor;

/**
 * The state of a future that callbacks wait on (its lock state and owner). INSTANCE runs tasks
 * at once on the calling thread.
 */
public final class Target implements Executor {
    public static final Target INSTANCE = new Target();

    public volatile CallbackNode lockState;
    public volatile Node2 owner;
    public volatile Object value;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
