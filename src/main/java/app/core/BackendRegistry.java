/*
 * Hands out one transport backend per name. Each backend is created on first request from a
 * factory looked up by that name, using the context and the two clocks in clientConfig, and is
 * then cached in factories.
 */
package app.core;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.CreationContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.HashMap;

public final class BackendRegistry {
   public final MultiAdapter factoryProvider;
   public final HashMap factories = new HashMap<String, TransportBackend>();
   public final ServiceBundle clientConfig;

   public BackendRegistry(Context context, ServiceBundle clientConfig) {
      this.factoryProvider = new MultiAdapter(context, 11);
      this.clientConfig = clientConfig;
   }

   /**
    * Synchronized so that concurrent callers share one backend per name. A name with no factory
    * returns null and is not cached, so a later call looks it up again.
    */
   public final synchronized TransportBackend getBackend(String name) {
      TransportBackend backend;
      if (this.factories.containsKey(name)) {
         backend = (TransportBackend) this.factories.get(name);
      } else {
         CctBackendFactory factory = this.factoryProvider.createBackend(name);
         if (factory == null) {
            return null;
         }

         ServiceBundle config = this.clientConfig;
         TransportBackend created = factory.create(CreationContext.create((Context) config.context, (Clock) config.wallClock,
               (Clock) config.monotonicClock, name));
         this.factories.put(name, created);
         backend = created;
      }

      return backend;
   }
}
