/*
 * Yields only the elements of a source iterator that pass a test. hasNext computes each next
 * element ahead and buffers it, and next hands it out. Mode 0 tests elements with an
 * ElementFilter; mode 1 keeps those contained in the given set. state encodes the lookahead: 1
 * means an element is buffered, 2 none is computed yet, 3 the source is exhausted, and 4 a
 * computation is underway.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import smp.CommonUtils;

public final class FilteringIterator
	extends BaseIterator {
	public Object nextElement;
	public int state = 2;
	public int mode;
	public Iterator source;
	public Object filter;

	public FilteringIterator() {
		super(3);
	}

	public FilteringIterator(Iterator unfiltered, ElementFilter retainIfTrue) {
		this();
		this.mode = 0;
		this.source = unfiltered;
		this.filter = retainIfTrue;
	}

	public FilteringIterator(SetPairView backingMap, Set entrySet, Set keySet) {
		this();
		this.mode = 1;
		this.filter = keySet;
		this.source = entrySet.iterator();
	}

	@Override
	public final boolean hasNext() {
		// State 4 is set before each search and stays set if the filter or the source throws, so
		// this opening check also catches a reentrant call made from the filter.
		CommonUtils.checkState(this.state != 4);
		if (this.state == 0) {
			throw null;
		}
		switch(this.state - 1) {
			case 0:
				return true;
			case 1:
			default:
				this.state = 4;
				Object next;
				if (this.mode == 0) {
					ElementFilter retainIfTrue;
					do {
						if (!this.source.hasNext()) {
							this.state = 3;
							next = null;
							break;
						}
						retainIfTrue = (ElementFilter)this.filter;
						next = this.source.next();
					} while (!retainIfTrue.accepts(next));
				} else {
					Set keySet;
					do {
						if (!this.source.hasNext()) {
							this.state = 3;
							next = null;
							break;
						}
						keySet = (Set)this.filter;
						next = this.source.next();
					} while (!keySet.contains(next));
				}
				this.nextElement = next;
				// When the source ran out, control falls through to case 2 and reports false.
				if (this.state != 3) {
					this.state = 1;
					return true;
				}
			case 2:
				return false;
		}
	}

	@Override
	public final Object next() {
		if (!this.hasNext()) {
			throw new NoSuchElementException();
		} else {
			// Clearing the buffer returns the iterator to state 2, so the next hasNext searches
			// again.
			this.state = 2;
			Object next = this.nextElement;
			this.nextElement = null;
			return next;
		}
	}
}
