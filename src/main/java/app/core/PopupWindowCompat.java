/*
 * Forwards the touch-modal flag directly to PopupWindow.setTouchModal, adding nothing else.
 */
package app.core;

import android.widget.PopupWindow;

public abstract class PopupWindowCompat {
    public static void setTouchModal(PopupWindow popupWindow, boolean touchModal) {
        popupWindow.setTouchModal(touchModal);
    }
}
