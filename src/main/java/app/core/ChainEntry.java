/*
 * Holds a fixed key and value as a Map.Entry, with prev and next links for chaining entries.
 * setValue always throws, so an entry's pair never changes after construction.
 */
package app.core;

import java.util.Map;

public final class ChainEntry implements Map.Entry {
	public ChainEntry prev;
	public ChainEntry next;
	public final Object key;
	public final Object value;

	public ChainEntry(Object key, Object value) {

		this.key = key;
		this.value = value;
	}

	@Override
	public final boolean equals(Object o) {
		ChainEntry entry;
		if (o == this) {
			return true;
		}
		if (!(o instanceof ChainEntry)) {
			return false;
		}
		entry = (ChainEntry) o;
		// Only another ChainEntry can match, not other Map.Entry types; a null key or value throws
		// NullPointerException here and in hashCode.
		return this.key.equals(entry.key) && this.value.equals(entry.value);
	}

	@Override
	public final Object getKey() {
		return this.key;
	}

	@Override
	public final Object getValue() {
		return this.value;
	}

	@Override
	public final int hashCode() {
		return this.key.hashCode() ^ this.value.hashCode();
	}

	@Override
	public final Object setValue(Object value) {
		throw new UnsupportedOperationException("An entry modification is not supported");
	}

	@Override
	public final String toString() {
		return this.key + "=" + this.value;
	}
}
