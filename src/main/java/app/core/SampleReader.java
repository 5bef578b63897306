/*
 * Abstract base holding a sample reader's queue, position and time state and its extractor, sink
 * and output; subclasses supply duration parsing and per-sample reading into a queue.
 */
package app.core;

public abstract class SampleReader {
  public final LoaderState loaderState = new LoaderState();

  public SampleQueue sampleQueue = new SampleQueue(10);

  public SeekableExtractor trackGroup;
  public SampleSink inputSource;
  public SampleOutput outputSink;

  public int state;
  public int flags;
  public long lastTimestamp;
  public long currentTime;
  public long startPosition;
  public boolean endOfStream;
  public long lastPosition;
  public boolean sampleReady;

  /**
   * A full reset replaces the queue, zeroes lastPosition and sets state 0; otherwise the queue
   * stays and state becomes 1. Both forms set startPosition to -1 and currentTime to 0.
   */
  public void reset(boolean resetPosition) {
    if (resetPosition) {
      sampleQueue = new SampleQueue(10);
      lastPosition = 0;
    }
    state = resetPosition ? 0 : 1;
    startPosition = -1;
    currentTime = 0;
  }

  public abstract long getDurationUs(ParsableByteArray buffer);

  public abstract boolean readSample(ParsableByteArray buffer, long time, SampleQueue sampleQueue)
      throws MalformedDataException;

  public void setCurrentTime(long timeUs) {
    currentTime = timeUs;
  }

}
