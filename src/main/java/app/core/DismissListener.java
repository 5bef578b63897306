/*
 * Map listener that asks the provider for a tile refresh, passing false, on every scroll and every
 * zoom. It returns false each time, so the event is reported as not handled.
 */
package app.core;

import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;

public final class DismissListener implements MapListener {
  public final OsmDroidProvider provider;
  @Override
  public final boolean onScroll(ScrollEvent  point) {
    provider.requestTileRefresh(false);
    return false;
  }
  
  
  @Override
  public final boolean onZoom(ZoomEvent  point) {
    provider.requestTileRefresh(false);
    return false;
  }
  
  
  public DismissListener(OsmDroidProvider provider) {
    this.provider = provider;
  }
}
