package app.core;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendRegistry {
   public final MultiAdapter factoryProvider;
   public final HashMap factories = new HashMap<String, Backend>();
   public final ServiceBundle clientConfig;

   public BackendRegistry(Context context, ServiceBundle clientConfig) {
      this.factoryProvider = new MultiAdapter(context, 11);
      this.clientConfig = clientConfig;
   }

   public final synchronized Backend getBackend(String name) {
      Backend backend;
      if (this.factories.containsKey(name)) {
         backend = (Backend) this.factories.get(name);
      } else {
         CctBackendFactory factory = this.factoryProvider.createBackend(name);
         if (factory == null) {
            return null;
         }

         ServiceBundle config = this.clientConfig;
         Backend created = factory.create(new BackendContext((Context) config.context, (ClockSource) config.wallClock,
               (ClockSource) config.monotonicClock, name));
         this.factories.put(name, created);
         backend = created;
      }

      return backend;
   }
}
