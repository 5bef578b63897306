/*
 * Location callback whose handler does nothing, so every update is discarded.
 */
package app.core;

import android.location.Location;

public final class EmptyLocationListener implements LocationCallback {
  @Override
  public final void onLocationChanged(
                Location  location) {
  }
}
