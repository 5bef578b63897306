package app.core;

/** Pool upkeep run on a background executor. Kind 11 trims a buffer pool to its limit. */
public final class PoolTask implements Runnable {
    public final int kind;
    public final Object owner;

    public PoolTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 11:
            default:
                ((ResourceHolder) this.owner).trimPool();
                return;
        }
    }
}
