/*
 * Provider whose get builds a new zza from a new AdsDelegate and a new AdsCallbacks on every call.
 * The constructor only stores an AdsComponent.
 */
package app.core;

import com.google.android.gms.ads.internal.zza;

public final class InternalAdsSupplier implements TypedProvider {
   public final AdsComponent adProvider;

   public InternalAdsSupplier(AdsComponent adProvider) {
      this.adProvider = adProvider;
   }

   public static zza createInternalInstance() {
      return new zza(new AdsDelegate(), new AdsCallbacks());
   }

   @Override
   public final Object get() {
      return createInternalInstance();
   }
}
