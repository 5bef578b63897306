/*
 * Layout listener whose behavior is picked by kind: 0 reacts to carousel size changes, 1 wires
 * wrap-around keyboard focus across a grid of views, and any other value resizes an expandable
 * panel's body to fit the view that was laid out. The target object is cast to the type that
 * matches kind, so kind and target must be paired correctly.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;

public final class LayoutChangeListener
    implements View.OnLayoutChangeListener
{
  public final int kind;
  public final Object target;
  
  public LayoutChangeListener(final int kind, final Object target)
  {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final void onLayoutChange(final View view, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom)
  {
    switch(this.kind)
    {
      case 0:
      {
        final CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager)this.target;
        // Only a change in width or height posts the task; a pure move of the same size is
        // ignored.
        if(right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop)
          view.post(new TaskRunnable(7, carouselLayoutManager));
        return;
      }
      case 1:
      {
        final FocusGroup focusGroup = (FocusGroup)this.target;
        final int columns = focusGroup.columns;
        final ArrayList views = focusGroup.views;
        // Links the first and last views into a horizontal loop; an empty list throws on get(0),
        // which is swallowed here.
        try
        {
          final View view2 = (View)views.get(0);
          final View view3 = (View)views.get(views.size() - 1);
          view2.setNextFocusLeftId(view3.getId());
          view3.setNextFocusRightId(view2.getId());
          view3.setNextFocusForwardId(view2.getId());
        }
        catch(final Exception ex){}
        // Bounding by min(columns, size) keeps a short list, or zero columns, from running the
        // column loop or dividing by zero.
        for(int index = 0; index < Math.min(columns, views.size()); ++index)
        {
          // walk past the last view in this column
          int below;
          for(below = index % columns; below < views.size(); below += columns)
            ;
          final View view4 = (View)views.get(index);
          // Example with 3 columns and 5 views: index 0 steps 0, 3, 6 and links to view 3; index 1
          // links to view 4; index 2 steps to 5 and links to itself.
          final View view5 = (View)views.get(below - columns);
          view4.setNextFocusUpId(view5.getId());
          view5.setNextFocusDownId(view4.getId());
        }
        return;
      }
    }
    final ExpandablePanel expandablePanel = (ExpandablePanel)this.target;
    final View body = expandablePanel.body;
    final View anchor = expandablePanel.anchor;
    // 0 is View.VISIBLE; the overlay is redrawn to cover the anchor's full drawing rectangle.
    if(anchor.getVisibility() == 0)
    {
      final OverlayDrawable overlay = expandablePanel.overlay;
      if(overlay != null)
      {
        final Rect bounds = new Rect();
        anchor.getDrawingRect(bounds);
        overlay.setBounds(bounds);
        overlay.draw(anchor, null);
      }
    }
    final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)expandablePanel.container.getLayoutParams();
    // The needed size is the laid-out view's size plus the container's margins on both sides.
    final int width = right - left + layoutParams.rightMargin + layoutParams.leftMargin;
    final int height = bottom - top + layoutParams.topMargin + layoutParams.bottomMargin;
    // Only a panel with orientation 1 whose width is WRAP_CONTENT (-2) has its body adjusted.
    if(expandablePanel.orientation == 1 && expandablePanel.widthParam == -2)
    {
      final FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams)body.getLayoutParams();
      int changed = 0;
      if(expandablePanel.widthParam == -2 && body.getMeasuredWidth() != width)
      {
        // Example: width 200, currentWidth 300, measured 400, padding 20 gives max(200, min(300,
        // 360)) = 300.
        layoutParams2.width = Math.max(width, Math.min(expandablePanel.currentWidth, expandablePanel.getMeasuredWidth() - expandablePanel.padding * 2));
        changed = 1;
      }
      // Height only grows, never shrinks.
      if(body.getMeasuredHeight() < height)
      {
        layoutParams2.height = height;
        changed = 1;
      }
      // Layout params are reapplied only on a change, which avoids an extra layout request.
      if(changed != 0)
        body.setLayoutParams(layoutParams2);
    }
  }
}
