/*
 * Pairs a numeric id with a transport context and an event as a value of final fields, with
 * equals, hashCode and toString covering all three.
 */
package app.core;

public final class PersistedEvent {
	public final long id;
	public final PayloadBox transportContext;
	public final EventRecord event;

	public PersistedEvent(long id, PayloadBox transportContext, EventRecord event) {

		this.id = id;
		this.transportContext = transportContext;
		this.event = event;
	}

	@Override
	public final boolean equals(Object obj) {
		PersistedEvent other;
		if (obj == this) {
			return true;
		}
		if (obj instanceof PersistedEvent) {
			other = (PersistedEvent) obj;
			// All three fields must match; a null transportContext or event on this object throws
			// NullPointerException.
			if (this.id == other.id && this.transportContext.equals(other.transportContext)
					&& this.event.equals(other.event)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		long id;
		id = this.id;
		// id ^ id >>> 32 folds the high half into the low half before mixing with 1000003. For
		// example, id 5 gives 5 ^ 1000003 = 1000006 as the first term.
		return ((((int) (id ^ id >>> 32)) ^ 1000003) * 1000003 ^ this.transportContext.hashCode()) * 1000003
				^ this.event.hashCode();
	}

	@Override
	public final String toString() {
		return "PersistedEvent{id=" + this.id + ", transportContext=" + this.transportContext + ", event=" + this.event
				+ "}";
	}
}
