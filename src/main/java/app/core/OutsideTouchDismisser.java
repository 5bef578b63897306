/*
 * Turns touches that land outside the dialog's content into outside touches the dialog handles
 * itself, while touches on the content pass on. The content bounds are offset by the left and top
 * of the rectangle given at construction, and the window touch slop is read once from the dialog's
 * context.
 */
package app.core;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Forwards touches outside the dialog's content area to the dialog as outside touches.
 */
public final class OutsideTouchDismisser implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public OutsideTouchDismisser(Dialog dialog, Rect displayRect) {
        this.dialog = dialog;
        this.left = displayRect.left;
        this.top = displayRect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        View content = v.findViewById(android.R.id.content);
        int contentLeft = left + content.getLeft();
        int contentRight = contentLeft + content.getWidth();
        int contentTop = top + content.getTop();
        int contentBottom = contentTop + content.getHeight();
        RectF rect = new RectF(contentLeft, contentTop, contentRight, contentBottom);
        // Touches inside the content return false so normal view handling goes on.
        if (!rect.contains(event.getX(), event.getY())) {
            MotionEvent outsideEvent = MotionEvent.obtain(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            // This overrides the ACTION_OUTSIDE set above; with a slop of 16 the event lands at
            // (-17, -17), outside the window by more than the slop.
            if (Build.VERSION.SDK_INT < 28) {
                // below API 28, send a down event placed just beyond the touch slop
                outsideEvent.setAction(MotionEvent.ACTION_DOWN);
                outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
            }
            v.performClick();
            return dialog.onTouchEvent(outsideEvent);
        }
        return false;
    }
}
