/*
 * Immutable holder pairing a view with its text label and icon drawable.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ToolbarItem {
  public final View view;
  public final String label;
  public final Drawable icon;

  public ToolbarItem(View view, String label, Drawable icon) {
    this.view = view;
    this.label = label;
    this.icon = icon;
  }
}
