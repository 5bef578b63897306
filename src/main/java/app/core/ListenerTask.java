package app.core;

/**
 * Delivers a notification on a listener's executor. Kind 20 tells a ChangeListener (second) that
 * the key (first) changed; kind 0 runs the callback (second) once the future (first) is done.
 */
public final class ListenerTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ListenerTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        if (this.kind == 20) {
            if (this.second instanceof ChangeListener) {
                ((ChangeListener) this.second).onChanged(this.first);
            }
        } else if (this.second instanceof Runnable) {
            ((Runnable) this.second).run();
        }
    }
}
