/*
 * Drawable base whose intrinsic size is a dp value times the display density, starting as a 48 dp
 * square.
 */
package app.core;

import android.content.Context;

public abstract class DensityDrawable extends BaseDrawable2 {
  
   public float widthPx, heightPx;
   public final float density;
    public DensityDrawable(Context context) {
    density = context.getResources().getDisplayMetrics().density;
     
    widthPx = heightPx = density * 48.0F;
  }

 
  
  public final void setSize(float size) {
    // The size is in dp: 24 at density 2.0 gives 48 px on both sides.
    widthPx  = heightPx  = size * density;
  }
 

  @Override public final int getIntrinsicHeight() {
    // Sizes are rounded to the nearest whole pixel.
    return Math.round(heightPx);
  }

  @Override public final int getIntrinsicWidth() {
    return Math.round(widthPx);
  }
}
