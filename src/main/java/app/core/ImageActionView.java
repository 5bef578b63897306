/*
 * Builds one image control and exposes it as this wrapper's view. centered picks a button class,
 * otherwise an image class; a styled variant is used only when the unwrapped context is a
 * HostActivity, and toolbarButton only adds actionButtonStyle for centered styled buttons. The
 * icon, theme, scale type and click listener are applied after creation.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import at.mivania.android.planets.R;

public final class ImageActionView extends ViewWrapper {
  public final ImageView button;

  public ImageActionView(Context context, Drawable icon, View.OnClickListener listener,
                         boolean centered, boolean toolbarButton) {
    super(null);
    if (centered) {
      Context baseContext = ContextHelper.unwrap(context);
      if (baseContext instanceof HostActivity) {
        button = toolbarButton
          ? new StyledImageButton(context, null, R.attr.actionButtonStyle)
          : new StyledImageButton(context, null);
      } else {
        button = new ImageButton(context);
      }
    } else {
      Context baseContext = ContextHelper.unwrap(context);
      if (baseContext instanceof HostActivity) {
        button = new StyledImageView(context);
      } else {
        button = new ImageView(context);
      }
    }

    button.setImageDrawable(icon);
    applyTheme();
    if (!centered) {
      // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height; centered buttons get no layout
      // params here.
      button.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
    }
    button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    button.setOnClickListener(listener);
  }

  @Override
  public final View getView() {
    return button;
  }
}
