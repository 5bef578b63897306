/*
 * Decodes unsigned big-endian integers of up to eight bytes from a ByteStreamInput, using a
 * scratch buffer that every call reuses.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayDeque;

public final class BigEndianReader {
	public ElementHandler output;
	public int elementDepth;
	public int elementId;
	public long position;
	public final byte[] scratch = new byte[8];
	public final ArrayDeque queue = new ArrayDeque();
	public final ParserState parserState = new ParserState(0);

	public final long readBigEndianLong(ByteStreamInput input, int size) throws IOException {
		byte[] scratch;
		int index;
		long value;
		index = 0;

		scratch = this.scratch;
		// size must be at most 8, the length of scratch.
		input.readFully(scratch, 0, size);

		value = 0;
		while (index < size) {
			// Each new byte shifts the earlier ones up, and the mask stops negative bytes from
			// sign-extending, so the bytes 0x01 0x02 give 258; a size of 0 returns 0.
			value = value << 8 | scratch[index] & 0x00000000000000FF;
			index++;
		}
		return value;
	}
}
