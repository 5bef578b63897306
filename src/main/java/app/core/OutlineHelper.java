/*
 * Wraps Outline.setConvexPath so callers can set a view outline from a convex Path.
 */
package app.core;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineHelper {
  public static void applyConvexPath(Outline outline, Path path) {
    outline.setConvexPath(path);
  }
}
