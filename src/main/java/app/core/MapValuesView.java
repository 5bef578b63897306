/*
 * Presents the values of a BaseMap as a live collection. Reads, clears and removals go straight to
 * the map, adding is refused, and size reads the map's size field. Every removal path calls
 * checkIsMutable first. removeAll and retainAll reuse AbstractCollection's versions, which remove
 * through this view's iterator.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.markers.KMutableCollection;

public final class MapValuesView
		extends AbstractCollection<Object>
		implements Collection<Object>, KMutableCollection {

	public final BaseMap map;

	public MapValuesView(BaseMap impl) {
		this.map = impl;
	}

	public final boolean add(Object value) {
		throw new UnsupportedOperationException();
	}

	public final boolean addAll(Collection elements) {
		// The null check runs before the unsupported-operation error, so a null argument fails on
		// the check first.
		ArgChecks.checkArgNotNull("elements", elements);
		throw new UnsupportedOperationException();
	}

	public final void clear() {
		this.map.clear();
	}

	public final boolean contains(Object element) {
		return this.map.containsValue(element);
	}

	public final boolean isEmpty() {
		return this.map.isEmpty();
	}

	public final Iterator iterator() {
		BaseMap map = this.map;
		map.getClass();
		return new MapIterator(map, 2);
	}

	public final boolean remove(Object element) {
		this.map.checkIsMutable();
		// A negative index means no entry holds the value. Only the entry at the reported index is
		// removed, so a value stored under several keys loses one occurrence per call.
		int i = this.map.indexOfValue(element);
		if (i < 0) {
			return false;
		} else {
			this.map.removeAt(i);
			return true;
		}
	}

	public final boolean removeAll(Collection elements) {
		ArgChecks.checkArgNotNull("elements", elements);
		this.map.checkIsMutable();
		return super.removeAll(elements);
	}

	public final boolean retainAll(Collection elements) {
		ArgChecks.checkArgNotNull("elements", elements);
		this.map.checkIsMutable();
		return super.retainAll(elements);
	}

	public final int size() {
		return this.map.size;
	}
}
