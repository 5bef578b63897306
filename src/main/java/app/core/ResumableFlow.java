/*
 * Resumes a suspended operation: it stores the resumed value, marks state and calls owner.execute
 * again with this same continuation.
 */
package app.core;

public final class ResumableFlow extends ContinuationImpl {
	public long startTime;
	public int state;
	public Object result;
	public FlowCollector delegate;
	public final SuspendOwner owner;

	public ResumableFlow(SuspendOwner owner, ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object resume(Object value) {
		this.result = value;
		// Sets the top bit while keeping the lower bits of state.
		this.state |= 0x80000000;
		return this.owner.execute(this);
	}
}
