package app.core;

public final class DismissListener implements MapEventsListener {
  public final OsmDroidProvider provider;
  @Override
  public final boolean onLongPress(PressPoint  point) {
    provider.requestTileRefresh(false);
    return false;
  }
  
  
  @Override
  public final boolean onSingleTap(TapPoint  point) {
    provider.requestTileRefresh(false);
    return false;
  }
  
  
  public DismissListener(OsmDroidProvider provider) {
    this.provider = provider;
  }
}
