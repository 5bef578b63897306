/*
 * Immutable value holding an ad adapter's initialization state, a description and a latency,
 * returned unchanged through the AdapterStatus getters; all three fields are set once by the
 * constructor and never change afterwards.
 */
package app.core;

import com.google.android.gms.ads.initialization.AdapterStatus;

public final class AdapterStatusInfo implements AdapterStatus {
   public final State initializationState;
   public final String description;
   public final int latency;

   public AdapterStatusInfo(State initializationState, String description, int latency) {
      this.initializationState = initializationState;
      this.description = description;
      this.latency = latency;
   }

   public final String getDescription() {
      return this.description;
   }

   public final State getInitializationState() {
      return this.initializationState;
   }

   public final int getLatency() {
      return this.latency;
   }
}
