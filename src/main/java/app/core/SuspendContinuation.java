/*
 * Continuation for a suspending call on owner. It keeps the receiver, result, label and flow
 * across suspensions.
 */
package app.core;

public final class SuspendContinuation extends ContinuationImpl {
    public final SuspendOwner owner;
    public Object receiver;
    public Object result;
    public int label;
    public FlowHandle flow;

    public SuspendContinuation(SuspendOwner owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override // app.core.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the top bit and keeps the lower label bits. It then
        // re-enters owner.execute with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
