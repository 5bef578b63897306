/*
 * Mutable builder for AudioOffloadSupport. build throws IllegalStateException when sample-rate or
 * channel-count support is set while format support is false; all other flag combinations are
 * accepted.
 */
package app.core;

public final class OffloadBuilder {
   public boolean formatSupported;
   public boolean sampleRateSupported;
   public boolean channelCountSupported;

   public AudioOffloadSupport build() {
      if (this.formatSupported || !this.sampleRateSupported && !this.channelCountSupported) {
         return new AudioOffloadSupport(this);
      } else {
         throw new IllegalStateException("Secondary offload attribute fields are true but primary isFormatSupported is false");
      }
   }
}
