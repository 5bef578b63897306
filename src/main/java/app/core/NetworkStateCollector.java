/*
 * Writes the current network capabilities into a signal map under "ntc" and a coarse transport
 * code under "nt": 2 for VPN, 1 for Wi-Fi, 0 for cellular, and -1 for none or unknown. The
 * capabilities field is read under the object's monitor. provide() runs an IndexedRunnable on the
 * given executor and returns its future. Below API 24 it instead returns an already completed
 * empty result.
 */
package app.core;

import android.content.Context;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.view.View;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NetworkStateCollector implements NetworkListener, ValueSource {
   public NetworkCapabilities capabilities = null;
   public final Context context;
   public final ExecutorService executor;

   public NetworkStateCollector(Context context, ExecutorService executor) {
      this.context = context;
      this.executor = executor;
   }

   @Override
   public final void addDefaults(HashMap map) {
   }

   @Override
   public final void addNetworkInfo(HashMap map) {
      NetworkCapabilities capabilities;
      synchronized(this) {
         capabilities = this.capabilities;
      }

      // The raw object is stored before the code is derived and may be null.
      map.put("ntc", capabilities);
      long networkType;
      synchronized(this) {
         // Transport 4 is VPN, 1 is Wi-Fi, 0 is cellular
         NetworkCapabilities current = this.capabilities;
         // The checks run in priority order, so a network that has both VPN and Wi-Fi transports
         // reports 2.
         if (current == null) {
            networkType = -1L;
         } else if (current.hasTransport(4)) {
            networkType = 2L;
         } else if (this.capabilities.hasTransport(1)) {
            networkType = 1L;
         } else if (this.capabilities.hasTransport(0)) {
            networkType = 0L;
         } else {
            networkType = -1L;
         }
      }

      map.put("nt", networkType);
   }

   @Override
   public final void addViewInfo(HashMap map, Context context, View view) {
   }

   @Override
   public final AsyncResult provide() {
      if (Build.VERSION.SDK_INT < 24) {
         return CompletedResult.EMPTY;
      }

      IndexedRunnable task = new IndexedRunnable(18, this);
      // Executors.callable wraps the runnable so that the future completes with a null value.
      TaskFuture future = new TaskFuture(Executors.callable(task, null));
      this.executor.execute(future);
      return future;
   }
}
