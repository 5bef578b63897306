package app.core;

/** Hands a result on, on the thread that runs it. Kind 7 passes a status to a BillingManager. */
public final class ResultTask implements Runnable {
    public final Object owner;
    public final Object result;
    public final int kind;
    public final boolean flag;

    public ResultTask(Object owner, Object result, int kind, boolean flag) {
        this.owner = owner;
        this.result = result;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7:
            default:
                ((BillingManager) this.owner).dispatchResult((StatusCode) this.result);
                return;
        }
    }
}
