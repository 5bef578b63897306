/*
 * Pairs an index and a numeric value with a time; ordering, equality and hash depend on the
 * timestamp alone.
 */
package app.core;

public final class TimedValue
	implements Comparable<Object> {
	public final BodyContext timestamp;
	public final int index;
	public final double value;

	public TimedValue(int index, BodyContext timestamp, double value) {
		this.index = index;
		this.timestamp = timestamp;
		this.value = value;
	}

	/**
	 * Throws ClassCastException for anything but a TimedValue. Index and value never break ties,
	 * so two readings at the same time compare as 0.
	 */
	public final int compareTo(Object o) {
		TimedValue other = (TimedValue)o;
		int i = this.timestamp.compareTo(other.timestamp);
		return i;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj != null && TimedValue.class == obj.getClass()) {
			TimedValue other = (TimedValue)obj;
			return this.timestamp.equals(other.timestamp);
		} else {
			return false;
		}
	}

	public final int hashCode() {
		// Stays consistent with equals because both use only the timestamp.
		return 259 + this.timestamp.hashCode();
	}

}
