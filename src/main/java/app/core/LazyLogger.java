/*
 * Creates the java.util.logging Logger for a class name only on first use, through double-checked
 * locking on a private lock object; both kinds end up doing the same lookup.
 */
package app.core;

import java.io.Serializable;
import java.util.logging.Logger;

public final class LazyLogger {
	/**
	 * volatile lets the unlocked first check see a logger fully published by another thread.
	 */
	public volatile Logger logger;
	public final String loggerName;
	public final Serializable lock;
	public final int kind;

	public LazyLogger(final int kind, final Class loggerName) {
		this.kind = kind;
		switch (kind) {
		case 1:
			this.lock = new SerializableLock();
			this.loggerName = loggerName.getName();
			break;
		default:
			this.lock = new SerializableLock();
			this.loggerName = loggerName.getName();
			break;
		}
	}

	private final Logger loadLogger() {
		Logger logger = this.logger;
		if (logger != null) {
			return logger;
		}
		final SerializableLock monitor = (SerializableLock) this.lock;
		synchronized (monitor) {
			// Re-read under the lock so only one racing thread assigns the field.
			logger = this.logger;
			if (logger == null) {
				logger = (this.logger = Logger.getLogger(this.loggerName));
			}
			return logger;
		}
	}

	public final Logger getLogger() {
		switch (this.kind) {
		default:
			Object result = this.logger;
			if (result == null) {
				final Object monitor = (SerializableLock) this.lock;
				synchronized (monitor) {
					result = this.logger;
					if (result == null) {
						this.logger = (Logger) (result = Logger.getLogger(this.loggerName));
					}
				}
			}
			return (Logger) result;
		case 0:
			return this.loadLogger();
		}
	}
}
