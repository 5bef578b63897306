/*
 * Wraps a DelegateImpl so that every call first waits on a ConditionLock. The lock is opened only
 * at the end of construction, once the delegate has been built. Each overridden accessor or
 * mutator blocks on the lock and then forwards to the delegate with no other logic. Both clear()
 * and reset() map to the same resetInternal call.
 */
package app.core;

public final class GuardedDelegate extends DateTimeDialog {
	public final ConditionLock lock;
	public final DelegateImpl delegate;

	public GuardedDelegate(final DelegateConfig source) {
		super(8);
		this.lock = new ConditionLock();
		// The lock is opened in finally, so it opens whether or not the DelegateImpl constructor
		// completes.
		try {
			// The wrapper hands itself to the delegate while the lock is still closed.
			this.delegate = new DelegateImpl(source, this);
		} finally {
			lock.open();
		}
	}

	@Override
	public final int getCount() {
		lock.block();
		return delegate.getCount();
	}

	@Override
	public final void clear() {
		lock.block();
		delegate.resetInternal();
	}

	@Override
	public final int getDay() {
		lock.block();
		return delegate.getDay();
	}

	@Override
	public final int getMonth() {
		lock.block();
		return delegate.getMonth();
	}

	@Override
	public final int getYear() {
		lock.block();
		return delegate.getYear();
	}

	@Override
	public final int getHour() {
		lock.block();
		return delegate.getHour();
	}

	@Override
	public final int getMinute() {
		lock.block();
		return delegate.getMinute();
	}

	public final long getPosition() {
		lock.block();
		return delegate.getPosition();
	}

	@Override
	public final long getDuration() {
		lock.block();
		return delegate.getDuration();
	}

	@Override
	public final long getStartTime() {
		lock.block();
		return delegate.getStartTime();
	}

	@Override
	public final long getEndTime() {
		lock.block();
		return delegate.getEndTime();
	}

	public final long getCurrentTime() {
		lock.block();
		return delegate.getCurrentTime();
	}

	@Override
	public final boolean isActive() {
		lock.block();
		return delegate.isActive();
	}

	@Override
	public final boolean isEnabled() {
		lock.block();
		return delegate.isEnabled();
	}

	@Override
	public final void reset() {
		lock.block();
		delegate.resetInternal();
	}

	@Override
	public final void setTime(int id, long time) {
		lock.block();
		delegate.setTime(id, time);
	}

	@Override
	public final SourceRef getState() {
		lock.block();
		return delegate.getState();
	}

	@Override
	public final FormatInfo getFormat() {
		lock.block();
		return delegate.getFormat();
	}
}
