/*
 * Declares a byte source that is read or peeked into caller arrays at a given offset and length,
 * keeping a read position apart from a peek position that can be reset, and reporting total length
 * and buffer size; the OrEnd variants also take an allowEndOfInput flag and return a boolean.
 */
package app.core;

import java.io.IOException;

public interface ByteStreamInput extends DataReader {

  void skip(int length) throws IOException;

  void readFully(byte[] data, int offset, int length) throws IOException;

  void peekFully(byte[] target, int offset, int length) throws IOException;

  boolean readFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

  int read(byte[] data, int offset, int length) throws IOException;

  int peek(byte[] data, int offset, int length) throws IOException;

  boolean peekOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

  int getPosition() throws IOException;

  void advancePosition(int length) throws IOException;

  void resetPeekPosition();

  long getPeekPosition();

  long getLength();

  long getBufferSize();

}
