package app.core;

/**
 * run calls target.execute() for every mode value.
 */
public final class DispatchRunnable implements Runnable {
    public final RunTarget target;
    public final int mode;

    public DispatchRunnable(RunTarget target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> target.execute();
            default -> target.execute();
        }
    }
}
