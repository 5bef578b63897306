/*
 * Forwards log calls to a DefaultTracer and wraps work in a TraceSession created per call at the
 * given level.
 */
package app.core;

public final class TraceLogger {

	public final Tracer tracer;

	public TraceLogger(EmptyHolder2 ignored, Tracer tracer) {
		this.tracer = tracer;
	}

	public TraceSession forLevel(int level) {
		return new TraceSession(level, tracer);
	}

	/**
	 * Levels are shifted down by one before reaching the tracer, so level 3 logs as 2. The tracer
	 * must be a DefaultTracer, or the cast throws.
	 */
	public void logEmpty(int level) {
		((DefaultTracer) tracer).log(level - 1, -1L, null, null);
	}

	public void logMessage(int level, String msg) {
		((DefaultTracer) tracer).log(level - 1, -1L, null, msg);
	}

	public void logThrowable(int level, Throwable err) {
		((DefaultTracer) tracer).log(level - 1, -1L, err, null);
	}

	public void traceFuture(int level, AsyncResult future) {
		final TraceSession session = forLevel(level);
		session.start();
		// finish is not called here. The session is passed on through Factory to the listener
		// added to the future.
		future.addListener(new ListenerTask(0, future, new Factory(this, session)), InlineExecutor.INSTANCE);
	}

	public void traceRunnable(int level, Runnable task) {
		final TraceSession session = forLevel(level);
		// start sits inside the try, so even when start throws, the error is recorded and rethrown
		// and finish still runs.
		try {
			session.start();
			task.run();
		} catch (Throwable err) {
			session.setError(err);
			throw err;
		} finally {
			session.finish();
		}
	}
}
