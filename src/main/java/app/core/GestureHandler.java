/*
 * Routes touch gestures to one of two activities chosen by mode: 0 means the owner is a
 * GlobeGlActivity driven through its touchController, any other value a LunaGlActivity driven
 * through its viewController. A down event stops any running fling scroller, a fling starts a new
 * one, and a scroll passes negated distances to the activity.
 */
package app.core;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import at.mivania.android.planets.gui.globe.GlobeGlActivity;
import at.mivania.android.planets.gui.luna.LunaGlActivity;

public final class GestureHandler extends GestureDetector.SimpleOnGestureListener
{

  /**
   * Cast to the concrete activity by mode, so an owner that does not match the mode throws
   * ClassCastException on the first gesture.
   */
  public final EclipseBaseActivity owner;
  public final int mode;

  public GestureHandler(EclipseBaseActivity owner, int mode)
  {
    super();
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final boolean onDown(MotionEvent e)
  {
    switch(mode)
    {
      case 0:
        final Scroller m2scroller = (Scroller) ((GlobeGlActivity)owner).touchController.scroller;
        // Stopping the scroller on touch down makes a new touch halt an ongoing fling at once.
        if (!m2scroller.isFinished())
        {
          m2scroller.forceFinished(true);
        }
        return super.onDown(e);
      default:
        final Scroller m1scroller = (Scroller) ((LunaGlActivity)owner).viewController.scroller;
        if (!m1scroller.isFinished())
        {
          m1scroller.forceFinished(true);
        }
        return super.onDown(e);
    }
  }

  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, final float velocityY)
  {
    switch(mode)
    {
      case 0:
        ((GlobeGlActivity)owner).touchController.fling(velocityX, velocityY);
        return super.onFling(e1, e2, velocityX, velocityY);
      default:
        ((LunaGlActivity)owner).viewController.fling(velocityX, velocityY);
        return super.onFling(e1, e2, velocityX, velocityY);
    }
  }

  @Override
  public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    switch(mode)
    {
      case 0:
        ((GlobeGlActivity)owner).onScroll(-distanceX, -distanceY);
        break;
      default:
        ((LunaGlActivity)owner).onScroll(-distanceX, -distanceY);
    }
    // Returning true marks every scroll as consumed.
    return true;
  }


}
