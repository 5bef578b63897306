/*
 * Frame layout that caps its measured height at maxHeight plus the footer's system-window inset on
 * the side where the footer sits. It also ignores exceptions thrown while drawing.
 */
package app.core;

import android.graphics.Canvas;
import android.widget.FrameLayout;

public final class InsetFrameLayout extends FrameLayout {
  public final int  maxHeight;
  public final FooterLayout footer;
  @Override
  public final void draw(Canvas  canvas) {
    try {
      // Any exception while drawing is swallowed, so that frame simply draws incomplete.
      super.draw( canvas);
    } catch (Exception e) { }
  }
  @Override
  public final void onDraw(Canvas  canvas) {
    try {
      super.onDraw( canvas);
    } catch (Exception e) { }
  }
  @Override
  public final void onMeasure(int widthSpec, int heightSpec) {
    super.onMeasure(
            widthSpec, heightSpec);
    int width = getMeasuredWidth();
    int height = getMeasuredHeight();
    int limit = maxHeight;
    // Without insets the limit is just maxHeight. With maxHeight 300, a SOUTH footer and a bottom
    // inset of 48, the limit is 348, so a measured 400 becomes 348.
    if (footer.insets != null) {
      Placement placement = footer.getPlacement( );
      if (placement == Placement.SOUTH)
        limit += footer.insets.getSystemWindowInsetBottom();
      else if (placement == Placement.NORTH)
        limit += footer.insets.getSystemWindowInsetTop();
    }
    // Width is kept; height can only shrink.
    setMeasuredDimension(
            width, height > limit ?limit :height);
  }
  public InsetFrameLayout(FooterLayout footer, HostContext context, int maxHeight){
    super(context);
    this.footer = footer;
    this.maxHeight = maxHeight;
  }
}
