/*
 * Remote proxy built on an IBinder and an interface descriptor, both handed to the superclass
 * constructor.
 */
package app.core;

import android.os.IBinder;

public final class RemoteBinderClient extends RemoteProxy {
   public RemoteBinderClient(IBinder binder, String descriptor, int code) {
      super(binder, descriptor);
   }
}
