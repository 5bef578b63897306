/*
 * Splits a character sequence into tokens lazily, with subclasses finding separators through
 * findMatchStart and findMatchEnd. hasNext computes the next token ahead and buffers it, and next
 * hands it out. state uses these codes: 1 buffered, 2 not yet computed, 3 finished, 4 computing.
 * limit caps the number of tokens, and the last allowed token takes the rest of the input.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;
import smp.CommonUtils;

public abstract class SplittingIterator
	implements Iterator {
	public int state = 2;
	/**
	 * Where the next token begins, or -1 once the last token has been taken.
	 */
	public int matchStart = 0;
	public int limit = Integer.MAX_VALUE;
	public final CharSequence input;
	public String next;

	public SplittingIterator(CharSequence input) {
		this.input = input;
	}

	public abstract int findMatchStart(int offset);

	public abstract int findMatchEnd(int separatorStart);

	@Override
	public final boolean hasNext() {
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
				String next = null;

				// matchEnd holds the start of the token being cut; the local matchStart below is
				// where its separator begins.
				int matchEnd = this.matchStart;
				while(true) {
					if (this.matchStart == -1) {
						this.state = 3;
						break;
					}
					int matchStart = this.findMatchStart(this.matchStart);
					if (matchStart == -1) {
						matchStart = this.input.length();
						this.matchStart = -1;
					} else {
						this.matchStart = this.findMatchEnd(matchStart);
					}

					// A separator that ends where the token starts matched nothing. The position
					// moves on one character so the search cannot stall, and iteration stops once
					// it passes the end of the input.
					if (this.matchStart == matchEnd) {
						++this.matchStart;
						if (this.matchStart > this.input.length()) {
							this.matchStart = -1;
						}
					} else {
						// plain reads only; the token is not trimmed
						if (matchEnd < matchStart) {
							this.input.charAt(matchEnd);
						}

						if (matchEnd < matchStart) {
							this.input.charAt(matchStart - 1);
						}

						// On the last allowed token, the cut extends to the end of the input and
						// no further tokens follow.
						if (this.limit == 1) {
							matchStart = this.input.length();
							this.matchStart = -1;
							if (matchStart > matchEnd) {
								this.input.charAt(matchStart - 1);
							}
						} else {
							--this.limit;
						}

						// Example with a comma separator on "a,b": the first pass cuts [0,1) as
						// "a" and moves to 2. The second pass finds no separator, cuts [2,3) as
						// "b" and sets -1. The third pass reports false.
						next = this.input.subSequence(matchEnd, matchStart).toString();
						break;
					}
				}

				this.next = next;
				if (this.state != 3) {
					this.state = 1;
					return true;
				} else {
					return false;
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
			this.state = 2;
			String next = this.next;
			this.next = null;
			return next;
		}
	}

	@Override
	public final void remove() {
		throw new UnsupportedOperationException();
	}
}
