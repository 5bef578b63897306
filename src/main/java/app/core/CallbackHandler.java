/*
 * Runs one of four completion actions, chosen by kind, when a job finishes. Kind 0 cancels a
 * suspended call, kind 1 disposes a handle, and kind 2 forwards the cause to a callback. Any other
 * kind resumes an await call with the job's final state. The target's runtime type must match what
 * onCompletion casts it to for that kind.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import smp.CommonUtils;

public final class CallbackHandler
		extends CompletionNode {

	public final int kind;
	public final Object target;

	public CallbackHandler(int kind, Object dispatcher) {
		super();
		this.kind = kind;
		this.target = dispatcher;
	}

	@Override
	public final boolean handlesCancelling() {
		switch(this.kind) {
		case 0:
			return true;
		case 1:
			return false;
		case 2:
			return false;
		default:
			return false;
		}
	}

	@Override
	public final void onCompletion(Throwable cause) {
		switch(this.kind) {
		case 0: {
			SuspendedCall cont = (SuspendedCall)this.target;
			Throwable t = cont.cancellationCause(this.getJob());
			// A reusable call first tries to park the cause in its slot. If the slot holds EMPTY,
			// swapping in t leaves the cancellation to whoever resumes the slot, and nothing more
			// is done here.
			if (cont.isReusable()) {
				ReusableSlot slot = (ReusableSlot)cont.delegate;
				AtomicReferenceFieldUpdater updater = ReusableSlot.STATE;
				retry:
				while (true) {
					Object nodeState = updater.get(slot);
					if (ArgChecks.areEqual(nodeState, ArgChecks.EMPTY)) {
						do {
							if (updater.compareAndSet(slot, ArgChecks.EMPTY, t)) {
								return;
							}
						} while (updater.get(slot) == ArgChecks.EMPTY);
						continue;
					}
					// A Throwable already in the slot means a cancellation was parked earlier, so
					// this one is dropped.
					if (nodeState instanceof Throwable) {
						return;
					}
					// Any other value is cleared to null, and the call is then cancelled directly
					// below.
					do {
						if (updater.compareAndSet(slot, nodeState, null)) {
							break retry;
						}
					} while (updater.get(slot) == nodeState);
				}
			}
			cont.cancel(t);
			if (!cont.isReusable()) {
				cont.detachChild();
			}
			return;
		}
		case 1:
			((Handle)this.target).dispose();
			return;
		case 2:
			((CompletionCallback)this.target).onComplete(cause);
			return;
		default: {
			// Ignores cause and reads the job's stored state instead: a FailedState resumes the
			// call with its failure, and any other state with the unboxed value.
			SuspendedCall f = (AwaitCall)this.target;
			StatefulJob job = this.getJob();
			Object state = StatefulJob.STATE.get(job);
			if (state instanceof FailedState) {
				f.complete(AngleInfo.failureOf(((FailedState)state).cause));
			} else {
				f.complete(CommonUtils.unboxState(state));
			}
			return;
		}
		}
	}
}
