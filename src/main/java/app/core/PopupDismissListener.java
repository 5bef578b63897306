/*
 * When the popup is dismissed, removes the stored global layout listener from the popup anchor's
 * view tree observer, so later layout passes no longer call it.
 */
package app.core;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupView popup;
    public final GlobalLayoutListener listener;

    public PopupDismissListener(PopupView popup, GlobalLayoutListener listener) {
        this.popup = popup;
        this.listener = listener;
    }

    @Override
    public final void onDismiss() {
        ViewTreeObserver obs = popup.anchor.getViewTreeObserver();
        if (obs != null) {
            obs.removeGlobalOnLayoutListener(listener);
        }
    }
}
