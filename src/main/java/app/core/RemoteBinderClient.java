package app.core;

import android.os.IBinder;

public final class RemoteBinderClient extends RemoteProxyBase {
   public RemoteBinderClient(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
