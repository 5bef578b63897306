/*
 * Binder interface for callbacks that report a text message or completion.
 */
package app.core;

import android.os.IInterface;

public interface ServiceCallback extends IInterface {
  void onComplete();
  void onMessage( String  message);
}
