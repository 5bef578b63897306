/*
 * Chooses which stream extractor reads an input. initialize wraps the reader in a PeekableInput,
 * takes a lone candidate outright or lets each candidate sniff the header in turn, then attaches
 * the listener to the one it picked. createTrackGroups wraps each track of a group in a
 * TrackCandidate. The three constructors store different kinds of objects in the same three
 * fields, so each method works only on an instance built by the matching constructor.
 */
package app.core;

import android.net.Uri;
import android.os.Handler;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import smp.CommonUtils;

public final class ExtractorSelector implements TrackCandidateFactory {
	public Object input;
	public final Object factory;
	public Object extractor;

	public ExtractorSelector(final ExtractorFactory extractorsFactory) {
		this.factory = extractorsFactory;
	}

	public void initialize(final DataReader dataReader, final Uri uri, final Map map, final long position,
			final long streamLength, final ExtractorListener extractorOutput) throws IOException {
		this.input = new PeekableInput(dataReader, position, streamLength);
		// Once an extractor is chosen, later calls only swap in the new input and skip setting the
		// listener again.
		if ((StreamExtractor2) this.extractor != null) {
			return;
		}
		final StreamExtractor2[] factory = ((ExtractorFactory) this.factory).createExtractors(uri,
				map);
		final int length = factory.length;
		final TagKey k = FrozenList.EMPTY;
		AppUtils.checkNotNegative(length, "expectedSize");
		final ListBuilder builder = new ListBuilder(length);
		// A single candidate is taken without calling readHeader.
		if (length == 1) {
			this.extractor = factory[0];
		} else {
			for (int i = 0; i < length; i++) {
				final StreamExtractor2 candidate = factory[i];
				try {
					if (candidate.readHeader((PeekableInput) this.input)) {
						this.extractor = candidate;
						break;
					}
					// A candidate that declines adds its tracks to the info that is thrown if no
					// candidate accepts.
					builder.addAll(candidate.getTracks());
				} catch (final EOFException ex) {
					// this candidate ran out of data; try the next one
				} finally {
					// Sniffing may only peek: unless a candidate was accepted, the read position
					// must still equal the start. Resetting peekPosition lets the next candidate
					// see the same bytes.
					CommonUtils.checkState((StreamExtractor2) this.extractor != null
							|| ((PeekableInput) this.input).position == position);
					((PeekableInput) this.input).peekPosition = 0;
				}
			}
			// If candidates named A and B both decline, the message reads "None of the available
			// extractors (A, B) could read the stream."
			if ((StreamExtractor2) this.extractor == null) {
				final Iterator iterator = ListTransforms.transform(FrozenList.copyOf(factory),
						ExtractorFunctions.EXTRACTOR_NAME).iterator();
				final StringBuilder sb = new StringBuilder();
				TextJoiner.appendJoined(sb, iterator, ", ");
				final String string = sb.toString();
				final String message = StringConcat.concat(
						new StringBuilder(string.length() + 58), "None of the available extractors (", string,
						") could read the stream.");
				final ErrorInfo q = builder.build();
				throw new UnrecognizedStreamException(message, q);
			}
		}
		((StreamExtractor2) this.extractor).setListener(extractorOutput);
	}

	public long getPosition() {
		long m;
		if ((PeekableInput) this.input != null) {
			m = ((PeekableInput) this.input).position;
		} else {
			// -1 means initialize has not run yet.
			m = -1L;
		}
		return m;
	}

	@Override
	public ErrorInfo createTrackGroups(final int n, final TrackGroupInfo group, final int[] array) {
		final TagKey k = FrozenList.EMPTY;
		AppUtils.checkNotNegative(4, "initialCapacity");
		Object[] a = new Object[4];
		int b = 0;
		// array needs at least group.length entries, because index i of the group is paired with
		// array[i].
		for (int i = 0; i < group.length; i++) {
			final TrackCandidate u = new TrackCandidate(n, group, i,
					(TrackParameters) this.factory, array[i], (String) this.extractor,
					(String) this.input);
			final int length = a.length;
			final int n2 = b + 1;
			// Storage starts at four slots and grows only when the next slot would not fit;
			// ofArray keeps just the first b entries.
			final int d = CollectionSizing.expandedCapacity(length, n2);
			if (d > length) {
				a = Arrays.copyOf(a, d);
			}
			a[b] = u;
			b = n2;
		}
		return FrozenList.ofArray(a, b);
	}

	public ExtractorSelector(final TrackParameters parameters, final String extractor, final String input) {
		this.factory = parameters;
		this.extractor = extractor;
		this.input = input;
	}

	public ExtractorSelector(final AudioTrackHolder holder) {
		this.input = holder;
		this.factory = HandlerUtils.newHandler();
		final StreamEventHandler callback = new StreamEventHandler(this);
		this.extractor = callback;
		final HandlerExecutor executor = new HandlerExecutor((Handler) this.factory, 4);
		holder.audioTrack.registerStreamEventCallback(executor, callback);
	}
}
