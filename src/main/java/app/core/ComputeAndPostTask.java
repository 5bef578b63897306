/*
 * Runnable that captures a ComputeHost together with an index, flags, a mode and a
 * latitude/longitude pair. When run, it computes a result through ByteUtils.compute and posts it,
 * wrapped with its index, to the owner's ResultTarget.
 */
package app.core;

public final class ComputeAndPostTask implements Runnable {
    public final ComputeHost owner;
    public final double latitude;
    public final double longitude;
    public final int index;
    public final int flags;
    public final int mode;

    public ComputeAndPostTask(ComputeHost owner, int index, int flags, int mode, double latitude, double longitude) {
        super();
        this.owner = owner;
        this.index = index;
        this.flags = flags;
        this.mode = mode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void run() {
        ComputeHost owner = this.owner;
        ResultTarget target = owner.getTarget();
        int index = this.index;
        // The index goes both into compute and into wrapResult; the literal 1 and true are the
        // same for every task.
        target.post(ComputeHost.wrapResult(ByteUtils.compute(index, this.flags, this.mode, 1,
                this.latitude, this.longitude, owner), index, true));
    }
}
