package app.core;

/** A request whose answer is still to come. */
public class PendingRequest extends SettableResult {
}
