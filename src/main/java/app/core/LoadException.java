package app.core;

public final class LoadException extends Exception {
	public LoadException() {
		super();
	}

	public LoadException(IllegalArgumentException cause) {
		super(cause);
	}

	/**
	 * This constructor ignores code, leaving message and cause unset.
	 */
	public LoadException(int code) {}

	public LoadException(Throwable throwable) {
		super(throwable);
	}
}
