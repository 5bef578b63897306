/*
 * Either a read-only region of a file channel that feeds message digests, or a tracker that groups
 * repeated errors and rethrows them after a grace period, with the same fields reused for both. In
 * the region role, channel, offset and length describe the file span; in the error role, channel
 * holds the first exception, offset a deadline and length the next retry time. The value
 * -9223372036854775807 marks a field as unset.
 */
package app.core;

import android.os.SystemClock;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class MappedChannelSource
    implements ChannelSource
{
  public long offset;
  public long length;
  public Object channel;
  
  public MappedChannelSource()
  {
    this.offset = -9223372036854775807L;
    this.length = -9223372036854775807L;
  }

  public MappedChannelSource(final FileChannel channel, final long offset, final long length)
  {
    this.channel = channel;
    this.offset = offset;
    this.length = length;
  }
  
  @Override
  public long getLength()
  {
    return this.length;
  }
  
  @Override
  public void updateDigests(final MessageDigest[] digests, final long position, final int size)
      throws IOException
  {
    // Positions are relative to the region: offset 100 and position 50 map bytes from 150 onward.
    final MappedByteBuffer buffer = ((FileChannel)this.channel).map(FileChannel.MapMode.READ_ONLY, this.offset + position, size);
    buffer.load();
    for(int i = 0; i < digests.length; ++i)
    {
      final MessageDigest messageDigest = digests[i];
      ((Buffer)buffer).position(0);
      messageDigest.update(buffer);
    }
  }
  
  public void handleError(final Exception ex)
  {
    final long now = SystemClock.elapsedRealtime();
    // Only the first exception is kept; later ones are attached to it as suppressed.
    if((Exception)this.channel == null)
      this.channel = ex;
    // The deadline is set only when unset and no work is active, as given by Counters.activeCount;
    // while work is active, errors do not start the countdown.
    if(this.offset == -9223372036854775807L && Counters.activeCount.get() <= 0)
      this.offset = 200L + now;
    final long offset = this.offset;
    // Example: first error at 1000 ms with nothing active sets 1200; calls before 1200 only set
    // the retry time to now plus 50, and a call at 1210 throws.
    if(offset != -9223372036854775807L && now >= offset)
    {
      final Exception ex2 = (Exception)this.channel;
      // Suppressing an exception on itself would throw IllegalArgumentException, so the same
      // instance is skipped.
      if(ex2 != ex)
        ex2.addSuppressed(ex);
      final Exception ex3 = (Exception)this.channel;
      this.channel = null;
      // The state is reset before throwing, so the next error starts a fresh cycle.
      this.offset = (this.length = -9223372036854775807L);
      throw sneakyThrow(ex3);
    }
    this.length = now + 50L;
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown)
      throws T
  {
    throw (T)thrown;
  }
}
