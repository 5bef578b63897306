/*
 * Extracts an entire unseekable input as one sample on a single track. setListener creates the
 * track, sets its format from the given MIME type, ends track setup, installs an unseekable seek
 * map and enters the reading state. readHeader peeks at the start to check a 16-bit signature;
 * readChunk appends up to 1024 bytes per call until input ends, then commits one sample covering
 * everything read.
 */
package app.core;

import java.io.IOException;
import java.util.List;
import smp.CommonUtils;

public final class StreamExtractor implements StreamExtractor2
{
  
  public final String title;
  
  /** Bytes of the pending sample read so far. */
  public int bytesRead;
  
  /** Length of the file signature in bytes. */
  public final int headerSize;
  
  /** Expected file signature. */
  public final int magic;
  
  /** The track output created in {@link #setListener(TrackProvider)}. */
  public SampleSink trackOutput;
  
  /** 1 while reading, 2 once the input has ended. */
  public int state;

  public TrackProvider output;

  @Override
  public final void setListener(TrackProvider output) {
    this.output = output;
    SampleSink track = trackOutput = output.track(1024, 4);

    FormatBuilder format = new FormatBuilder();
    format.setContainerMimeType(title);
    format.setSampleMimeType(title);
    track.setFormat(new TrackFormat(format));

    this.output.endTracks();
    this.output.setSeekMap(new UnseekableSeekMap());
    state = 1;
  }

  public StreamExtractor(int signature, int headerSize, String sampleMimeType) {
    this.magic = signature;
    this.headerSize = headerSize;
    this.title = sampleMimeType;
  }

  @Override
  public final boolean readHeader(ByteStreamInput input) throws IOException {
    int len = headerSize;
    int expected = magic;
    // A signature or header size of -1 fails this check with an exception.
    CommonUtils.checkState(expected != -1 && len != -1);
    ParsableByteArray buffer = new ParsableByteArray(len);
    ((DefaultExtractorInput) input).peekFully(buffer.data, 0, len, false);
    // Only the first two of the peeked bytes are compared, read as an unsigned short; peeking
    // leaves the read position at the start.
    return buffer.readUnsignedShort() == expected;
  }

  @Override
  public final int readChunk(ByteStreamInput input, PositionHolder position) throws IOException {
    switch (state)
    {
      default:
        throw new IllegalStateException();
      case 1:
        SampleSink trackOutput = this.trackOutput;
        // Appends at most 1024 bytes per call; -1 marks the end of input.
        int read = trackOutput.appendFromInput(input, 1024, true);
        if (read == -1)
        {
          state = 2;
          // At the end, one sample at time 0 with flag 1 and size bytesRead is committed, e.g.
          // reads of 1024, 1024 and 500 give a 2548-byte sample.
          this.trackOutput.sampleMetadata(0L, 1, bytesRead, 0, null);
          bytesRead = 0;
          return 0;
        }
        bytesRead += read;
        // Returning 0 asks the caller to keep reading.
        return 0;
      case 2:
        // After the sample is committed, -1 reports the input as finished.
        return -1;
    }
  }

  @Override
  public final List getTracks() {
    return ErrorInfo.EMPTY;
  }

  @Override
  public final void seek(long position, long timeUs) {
    // While reading, any seek restarts from scratch; in other states only a seek to position 0
    // does.
    if (position != 0L && state != 1) {
      return;
    }
    state = 1;
    bytesRead = 0;
  }

  @Override
  public final void release() {
  }
}
