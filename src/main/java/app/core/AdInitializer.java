/*
 * Stores an ad request source, a callback and a context, plus the first and refresh delays read
 * from the flag store, on the first call only. Until that call both delays stay at -1.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzbd;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdInitializer {
   public final AtomicBoolean initialized = new AtomicBoolean(false);
   public final AtomicBoolean started = new AtomicBoolean(false);
   public long firstDelay = -1L;
   public long refreshDelay = -1L;
   public AdRequestSource adRequest;
   public SharedPrefs adCallback;
   public Context context;

   public final void initialize(AdRequestSource adRequest, SharedPrefs adCallback, Context context) {
      AtomicBoolean initialized = this.initialized;
      // getAndSet lets exactly one caller through, even under concurrent calls; later calls are
      // ignored, including their arguments.
      if (!initialized.getAndSet(true)) {
         this.adRequest = adRequest;
         this.adCallback = adCallback;
         FlagKey flag = Flags.FIRST_DELAY;
         this.firstDelay = (Long)zzbd.zzc().a(flag);
         flag = Flags.REFRESH_DELAY;
         this.refreshDelay = (Long)zzbd.zzc().a(flag);
         this.context = context;
      }
   }
}
