/*
 * A Binder IInterface that delivers one AppEventData result through onResult.
 */
package app.core;

import android.os.IInterface;

public interface ResultCallback extends IInterface {
  void onResult(AppEventData data);
}
