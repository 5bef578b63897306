/*
 * Static pass-through that hands a pull distance and displacement to EdgeEffect.onPull.
 */
package app.core;

import android.widget.EdgeEffect;

public abstract class o20 {
  public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
    edgeEffect.onPull(deltaDistance, displacement);
  }
}
