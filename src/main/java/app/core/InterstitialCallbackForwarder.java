/*
 * Relays full-screen content callbacks to a mediation interstitial listener, passing the adapter
 * as the source. Dismissal becomes onAdClosed and showing becomes onAdOpened. Other
 * FullScreenContentCallback events keep the base-class behaviour and are not forwarded.
 */
package app.core;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class InterstitialCallbackForwarder extends FullScreenContentCallback {
   public final AbstractAdViewAdapter adapter;
   public final MediationInterstitialListener listener;

   public InterstitialCallbackForwarder(AbstractAdViewAdapter adapter, MediationInterstitialListener listener) {
      this.adapter = adapter;
      this.listener = listener;
   }

   @Override
   public final void onAdDismissedFullScreenContent() {
      this.listener.onAdClosed(this.adapter);
   }

   @Override
   public final void onAdShowedFullScreenContent() {
      this.listener.onAdOpened(this.adapter);
   }
}
