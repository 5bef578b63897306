/*
 * Touch listener whose mode sets the result: mode 0 returns true and consumes every event, and any
 * other mode returns false.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
   public final int mode;

   public ConsumeTouchListener(int mode) {
      this.mode = mode;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      switch(this.mode) {
         case 0:
            return true;
         default:
            return false;
      }
   }
}
