package app.core;

/**
 * Names a task of a task factory.
 */
public final class TaskKey {

    public final String name;

    public TaskKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
