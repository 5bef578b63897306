/*
 * Parses lazily: records the data source, start position and box reader, skips the body by moving
 * the buffer position forward by size, and records where the box ends.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class FragmentHeaderBox extends ParsedBoxBase implements LazyParsable {
	@Override
	public final void parse(BufferSource readableByteChannel, ByteBuffer in, long size, BoxReader boxParser) {
		readableByteChannel.position();
		in.remaining();
		in.remaining();
		super.dataSource = readableByteChannel;
		super.startPosition = readableByteChannel.position();
		final long position = readableByteChannel.position() + size;
		((Buffer) readableByteChannel.buffer).position((int) position);
		super.endPosition = readableByteChannel.position();
		super.boxReader = boxParser;
	}
}
