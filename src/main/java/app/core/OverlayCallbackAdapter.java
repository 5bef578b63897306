/*
 * Forwards zzb's int reason to the delegate's onOverlayEvent and ignores zza. A null delegate
 * fails at construction, not at the first event.
 */
package app.core;

import com.google.android.gms.ads.internal.overlay.zzaa;

import java.util.Objects;

public final class OverlayCallbackAdapter implements zzaa {

   public final OverlayDelegate delegate;

   public OverlayCallbackAdapter(final OverlayDelegate adapter) {
      Objects.requireNonNull(adapter);
      this.delegate = adapter;
   }

   @Override
   public final void zza(final boolean viewDestroyed) {
   }

   @Override
   public final void zzb(final int reason) {
      this.delegate.onOverlayEvent(reason);
   }
}
