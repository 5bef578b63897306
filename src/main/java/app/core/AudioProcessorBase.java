package app.core;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.AudioProcessor.AudioFormat;
import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Base {@link AudioProcessor} that keeps track of the configured formats and manages a reusable
 * output buffer via {@link #replaceOutputBuffer(int)}.
 */
public abstract class AudioProcessorBase implements AudioProcessor {

  /** The most recently configured input format. */
  public AudioFormat inputFormat;

  /** The most recently configured output format. */
  public AudioFormat outputFormat;

  /** The input format taken over on the last {@link #flush()}. */
  public AudioFormat previousInputFormat;

  /** The output format taken over on the last {@link #flush()}. */
  public AudioFormat previousOutputFormat;

  /** The output not yet returned by {@link #getOutput()}. */
  public ByteBuffer pendingOutput;

  /** Cached output buffer to retain processed results. */
  public ByteBuffer outputBuffer;

  /** Whether the end of the input stream has been queued. */
  public boolean ended;

  /** Creates an instance. */
  public AudioProcessorBase() {
    pendingOutput = AudioProcessor.EMPTY_BUFFER;
    outputBuffer = AudioProcessor.EMPTY_BUFFER;
    inputFormat = AudioFormat.NOT_SET;
    outputFormat = AudioFormat.NOT_SET;
    previousInputFormat = AudioFormat.NOT_SET;
    previousOutputFormat = AudioFormat.NOT_SET;
  }

  /**
   * Returns the output format for the specified input format.
   */
  public abstract AudioFormat onConfigure(AudioFormat inputAudioFormat)
      throws UnhandledAudioFormatException;

  /** Invoked when {@link #queueEndOfStream()} has been called. */
  public void onQueueEndOfStream() {}

  /** Invoked when {@link #flush()} has been called. */
  public void onFlush() {}

  /** Invoked when {@link #reset()} has been called. */
  public void onReset() {}

  @Override
  public final AudioFormat configure(AudioFormat inputAudioFormat)
      throws UnhandledAudioFormatException {
    this.inputFormat = inputAudioFormat;
    outputFormat = onConfigure(inputAudioFormat);
    return isActive() ? outputFormat : AudioFormat.NOT_SET;
  }

  @Override
  public boolean isActive() {
    return outputFormat != AudioFormat.NOT_SET;
  }

  @Override
  public final void queueEndOfStream() {
    ended = true;
    onQueueEndOfStream();
  }

  @Override
  public ByteBuffer getOutput() {
    ByteBuffer outputBuffer = pendingOutput;
    pendingOutput = AudioProcessor.EMPTY_BUFFER;
    return outputBuffer;
  }

  @Override
  public boolean isEnded() {
    return ended && pendingOutput == AudioProcessor.EMPTY_BUFFER;
  }

  @Override
  public final void flush() {
    pendingOutput = AudioProcessor.EMPTY_BUFFER;
    ended = false;
    previousInputFormat = inputFormat;
    previousOutputFormat = outputFormat;
    onFlush();
  }

  @Override
  public final void reset() {
    pendingOutput = AudioProcessor.EMPTY_BUFFER;
    ended = false;
    outputBuffer = AudioProcessor.EMPTY_BUFFER;
    inputFormat = AudioFormat.NOT_SET;
    outputFormat = AudioFormat.NOT_SET;
    previousInputFormat = AudioFormat.NOT_SET;
    previousOutputFormat = AudioFormat.NOT_SET;
    onReset();
  }

  public long scaleTimeUs(long inputTimeUs) {
    return inputTimeUs;
  }

  public final ByteBuffer replaceOutputBuffer(int count) {
    if (outputBuffer.capacity() < count) {
      outputBuffer = ByteBuffer.allocateDirect(count).order(ByteOrder.nativeOrder());
    } else {
      ((Buffer) outputBuffer).clear();
    }
    pendingOutput = outputBuffer;
    return outputBuffer;
  }

}
