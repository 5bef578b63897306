/*
 * Callbacks for an ad request event and for an ad opening and closing.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zzm;

public interface AdEventListener2 {
   void onAdEvent(zzm request);

   void onAdOpened();

   void onAdClosed();
}
