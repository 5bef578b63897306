package app.core;

/** Asks a work repository to start the work of a token. */
public final class StartWorkCommand {
    public final WorkRepository target;
    public final WorkToken token;

    public StartWorkCommand(WorkRepository target, WorkToken token) {
        this.target = target;
        this.token = token;
    }
}
