/*
 * Declares how callers set up and query a popup that shows a ListAdapter's rows, and how they
 * dismiss it.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface PopupWindowControl {
    void setTitle(CharSequence titleText);
    CharSequence getTitle();
    void setBackground(Drawable drawable);
    Drawable getBackground();
    void setWidth(int width);
    int getWidth();
    void setHeight(int height);
    int getHeight();
    /**
     * Sets width and height in one call; each also has its own setter.
     */
    void setSize(int width, int height);
    void setVerticalOffset(int y);
    void setAdapter(ListAdapter adapter);
    void dismiss();
    boolean isShowing();
}
