/*
 * Seek map for constant-bitrate audio, where every frame is bytesPerFrame bytes long and the
 * frames follow firstFrameBytePosition back to back. Frame count and total duration are fixed at
 * construction from the input length. seekTo turns a time into a clamped frame index and returns
 * that frame's byte position. When the target falls between two frames, it also returns the
 * following frame.
 */
package app.core;

import androidx.media3.common.audio.AudioProcessor.AudioFormat;

import java.math.RoundingMode;

public final class ConstantBitrateSeekMap implements PlaybackSource {
   public final int bitrate;
   public final long durationUs;
   public final long firstFrameBytePosition;
   public final long frameCount;
   public final AudioFormat streamFormat;

   public ConstantBitrateSeekMap(AudioFormat streamFormat, int bitrate, long firstFrameBytePosition, long inputLength) {
      this.streamFormat = streamFormat;
      this.bitrate = bitrate;
      this.firstFrameBytePosition = firstFrameBytePosition;
      // Trailing bytes that do not fill a whole frame are dropped by the integer division.
      this.frameCount = (inputLength - firstFrameBytePosition) / (long)streamFormat.bytesPerFrame;
      this.durationUs = this.frameToTimeUs(this.frameCount);
   }

   public final long frameToTimeUs(long frame) {
      return Constants2.scaleLargeTimestamp(frame * (long)this.bitrate, 1000000L, (long)this.streamFormat.sampleRate, RoundingMode.DOWN);
   }

   @Override
   public final long getPosition() {
      return this.durationUs;
   }

   @Override
   public final boolean isEnded() {
      return true;
   }

   @Override
   public final SeekPoints seekTo(long timeUs) {
      long bitrate = this.bitrate;
      AudioFormat format = this.streamFormat;
      long targetFrame = format.sampleRate * timeUs / (bitrate * 1000000L);
      String info = Constants2.info;
      long lastFrame = this.frameCount - 1L;
      // Clamped to the range 0 to frameCount - 1, so a time past the end maps to the last frame
      // and a negative time maps to frame 0.
      long frame = Math.max(0L, Math.min(targetFrame, lastFrame));
      long bytesPerFrame = (long)format.bytesPerFrame;
      long frameTimeUs = this.frameToTimeUs(frame);
      long firstFrameBytePosition = this.firstFrameBytePosition;
      SeekPoint first = new SeekPoint(frameTimeUs, frame * bytesPerFrame + firstFrameBytePosition);
      // A bracketing pair is returned only when the chosen frame starts before timeUs and a later
      // frame exists. Otherwise both seek points are the same frame.
      if (frameTimeUs < timeUs && frame != lastFrame) {
         long nextFrame = frame + 1L;
         long nextTimeUs = this.frameToTimeUs(nextFrame);
         SeekPoint second = new SeekPoint(nextTimeUs, bytesPerFrame * nextFrame + firstFrameBytePosition);
         return new SeekPoints(first, second);
      }

      return new SeekPoints(first, first);
   }
}
