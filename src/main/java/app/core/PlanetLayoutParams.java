/*
 * Margin layout params carrying anchor and gravity ints, both 0 by default. Only the copy
 * constructor from another PlanetLayoutParams carries them over; the other constructors leave both
 * at 0.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class PlanetLayoutParams extends ViewGroup.MarginLayoutParams {
   public int anchor = 0;
   public int gravity = 0;

   public PlanetLayoutParams(int width, int height) {
      super(width, height);
   }

   public PlanetLayoutParams(PlanetLayoutParams source) {
      super(source);
      this.gravity = 0;
      this.gravity = source.gravity;
      this.anchor = source.anchor;
   }

   public PlanetLayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);
   }

   public PlanetLayoutParams(ViewGroup.LayoutParams source) {
      super(source);
      this.gravity = 0;
   }
}
