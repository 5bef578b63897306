/*
 * Produces an asynchronous signal future for a ProducerRequest and LoaderFactory, in one of two
 * variants fixed at construction. The two constructors differ only in the listener type and set
 * mode to 0 or 1. produceSignal submits a ProduceTask built over this provider onto nr4.k with the
 * stored executor. It then attaches a DelayedTask2 to the resulting future on that same executor
 * and returns the future. hasPayload gives the same answer in both modes.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.concurrent.Executor;

public final class SignalProvider implements TaskSource {
   public final Context context;
   public final b84 settings;
   public final Executor executor;
   public final VersionInfoParcel versionInfo;
   public final Object listener;
   public final Repository transport;
   public final AnimationState requestFactory;
   public final boolean enabled;
   public final AssetStore sessionStore;
   public final Reporter tracker;
   public final SharedPrefs logger;
   // Selects the task variant; 0 or 1 depending on the constructor used.
   public final int mode;

   public SignalProvider(final Context context, final VersionInfoParcel versionInfo, final b84 settings, final Executor executor, final lp3 listener, final Repository transport, final AnimationState requestFactory, final AssetStore sessionStore, final Reporter tracker, final SharedPrefs logger) {
      this.mode = 0;
      this.context = context;
      this.settings = settings;
      // The listener is stored as Object so that either listener type fits one field; mode records
      // which constructor was used.
      this.listener = listener;
      this.executor = executor;
      this.versionInfo = versionInfo;
      this.transport = transport;
      this.requestFactory = requestFactory;
      // The flag is read once per instance, in the constructor, so an existing provider does not
      // see later changes to it; the other constructor does the same.
      Flag flag = Flags.signalProviderEnabled;
      this.enabled = ((Boolean)zzbd.zzc().a(flag)).booleanValue();
      this.sessionStore = sessionStore;
      this.tracker = tracker;
      this.logger = logger;
   }

   public SignalProvider(final Context context, final VersionInfoParcel versionInfo, final b84 settings, final Executor executor, final ListenerSource listener, final Repository transport, final AnimationState requestFactory, final AssetStore sessionStore, final Reporter tracker, final SharedPrefs logger) {
      this.mode = 1;
      this.context = context;
      this.settings = settings;
      this.listener = listener;
      this.executor = executor;
      this.versionInfo = versionInfo;
      this.transport = transport;
      this.requestFactory = requestFactory;
      Flag flag = Flags.signalProviderEnabled;
      this.enabled = ((Boolean)zzbd.zzc().a(flag)).booleanValue();
      this.sessionStore = sessionStore;
      this.tracker = tracker;
      this.logger = logger;
   }

   @Override
   public final boolean hasPayload(final ProducerRequest namespace, final LoaderFactory surveyAdLoader) {
      // Both branches are identical: the result is true only when the loader has a payload and
      // that payload's data is non-null.
      switch (this.mode) {
         case 0:
            if (surveyAdLoader.payload == null) {
               return false;
            }

            return surveyAdLoader.payload.data != null;
         default:
            if (surveyAdLoader.payload == null) {
               return false;
            }

            return surveyAdLoader.payload.data != null;
      }
   }

   @Override
   public final dl0 produceSignal(final ProducerRequest namespace, final LoaderFactory surveyAdLoader) {
      switch (this.mode) {
         case 0:
            // The branches differ only in the codes passed: ProduceTask gets 8 and DelayedTask2
            // gets 7 in mode 0, against 10 and 8 otherwise. ResultHolder gets 21 in both.
            final ResultHolder surveyAd = new ResultHolder(21);
            final nr4 directExecutor = nr4.k;
            final ProduceTask bidManagerSignalsLoader = new ProduceTask(this, surveyAdLoader, namespace, surveyAd, 8);
            Executor executor = this.executor;
            ResourceBase surveyAdsSignalsFuture = DisplayUtils.submitAsync(directExecutor, bidManagerSignalsLoader, executor);
            DelayedTask2 surveyAds = new DelayedTask2(7);
            // The listener runs on the same executor passed to submitAsync, and the future is
            // returned without waiting for the task or the listener.
            surveyAdsSignalsFuture.addListener(surveyAds, executor);
            return surveyAdsSignalsFuture;
         default:
            final ResultHolder signals = new ResultHolder(21);
            final nr4 direct = nr4.k;
            final ProduceTask signalsLoader = new ProduceTask(this, surveyAdLoader, namespace, signals, 10);
            Executor callbackExecutor = this.executor;
            ResourceBase customSignalsFuture = DisplayUtils.submitAsync(direct, signalsLoader, callbackExecutor);
            DelayedTask2 customSignals = new DelayedTask2(8);
            customSignalsFuture.addListener(customSignals, callbackExecutor);
            return customSignalsFuture;
      }
   }
}
