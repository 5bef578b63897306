/*
 * Sits in front of another Sink and compresses a stream of points. Consecutive duplicates are
 * dropped. A run of points sharing x (state 1) or sharing y (state 2) is held back and later
 * emitted as at most its extreme values plus its final point. Any point that changes both
 * coordinates flushes the run and passes through. After reset(), the first point is forwarded
 * unchanged; end() flushes any open run before ending the sink.
 */
package app.core;

public final class RangeTracker implements Sink {

	public final Sink sink;
	public int state;
	public final LongPoint current;
	public final LongPoint previous;
	public boolean pending;
	/**
	 * These hold the smallest and largest varying coordinate seen in the current run.
	 */
	public long lowerBound, upperBound;

	public RangeTracker(final Sink sink) {
		this.current = new LongPoint();
		this.previous = new LongPoint();
		this.sink = sink;
	}

	@Override
	public final void accept(long x, long y) {
		// pending is set only by reset(), so the first point after a reset always goes straight to
		// the sink.
		if (this.pending) {
			this.pending = false;
			emitRange(x, y);
			this.current.x = x;
			this.current.y = y;
		} else if (this.current.x == x && this.current.y == y) {
			return;
		} else {
			// Example after reset: (5,0) is emitted. (5,3) opens state 1 with bounds 0..3, and
			// (5,-2) widens them to -2..3. When (5,1) arrives, current becomes (5,1), and a later
			// flush emits (5,-2), (5,3) and then (5,1).
			if (this.current.x == x) {
				if (this.state == 1) {
					if (this.lowerBound > y) {
						this.lowerBound = y;
					}

					if (this.upperBound < y) {
						this.upperBound = y;
					}
				} else {
					// The run's start point was already emitted when it arrived, so a new run only
					// records it as previous.
					flush();
					this.state = 1;
					this.previous.x = this.current.x;
					this.previous.y = this.current.y;
					this.lowerBound = Math.min(y, this.current.y);
					this.upperBound = Math.max(y, this.current.y);
				}
			} else if (this.current.y == y) {
				if (this.state == 2) {
					if (this.lowerBound > x) {
						this.lowerBound = x;
					}

					if (this.upperBound < x) {
						this.upperBound = x;
					}
				} else {
					flush();
					this.state = 2;
					this.previous.x = this.current.x;
					this.previous.y = this.current.y;
					this.lowerBound = Math.min(x, this.current.x);
					this.upperBound = Math.max(x, this.current.x);
				}
			} else {
				// A point that changes both coordinates closes any run and is emitted immediately.
				flush();
				this.emitRange(x, y);
			}

			this.current.x = x;
			this.current.y = y;
		}
	}

	public final void flush() {
		// Extremes lying strictly outside the span from the run's start to its end are emitted,
		// lower first, followed by the end point. A state of 0 emits nothing.
		final LongPoint c, v;
		long vector, min, max;
		v = this.previous;
		c = this.current;
		switch (this.state) {
			case 1:
				vector = v.x;
				min = v.y;
				max = c.y;
				if (min > max) {
					long temp = min;
					min = max;
					max = temp;
				}

				if (this.lowerBound < min) {
					this.emitRange(vector, this.lowerBound);
				}

				if (this.upperBound > max) {
					this.emitRange(vector, this.upperBound);
				}

				this.emitRange(vector, this.current.y);
				break;
			case 2:
				vector = v.y;
				min = v.x;
				max = c.x;
				if (min > max) {
					long temp = min;
					min = max;
					max = temp;
				}

				if (this.lowerBound < min) {
					this.emitRange(this.lowerBound, vector);
				}

				if (this.upperBound > max) {
					this.emitRange(this.upperBound, vector);
				}

				this.emitRange(this.current.x, vector);
		}

		// Resetting the state to 0 makes a second flush, such as from end(), emit nothing.
		this.state = 0;
	}

	public final void emitRange(long x, long y) {
		this.sink.accept(x, y);
	}

	@Override
	public final void end() {
		this.flush();
		this.sink.end();
	}

	@Override
	public final void reset() {
		// Marks the next point to pass through without comparison against the stale current point.
		this.pending = true;
		this.state = 0;
		this.sink.reset();
	}
}
