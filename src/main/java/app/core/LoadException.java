/*
 * Checked exception whose constructors chain a message and/or cause to Exception. The int code
 * taken by two constructors is never stored, and LoadException(int) sets neither message nor
 * cause.
 */
package app.core;

public class LoadException extends Exception {
	public LoadException() {
		super();
	}

	public LoadException(IllegalArgumentException cause) {
		super(cause);
	}

	public LoadException(int code) {}

	public LoadException(String message, Throwable cause, int code) {
		super(message, cause);
	}

	public LoadException(Throwable throwable) {
		super(throwable);
	}
}
