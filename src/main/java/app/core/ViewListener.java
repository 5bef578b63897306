package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Kind 2: when the content of an eclipse dialog is laid out anew, the dialog's window is made
 * as wide as the screen allows and as high as its content, so a longer text is not cut off.
 */
public final class ViewListener implements View.OnLayoutChangeListener {
    public final EclipseDialogFragment fragment;
    public final Context context;
    public final FrameLayout frame;
    public final int kind;

    public ViewListener(EclipseDialogFragment fragment, Context context, FrameLayout frame, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.frame = frame;
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom - top == oldBottom - oldTop && right - left == oldRight - oldLeft) {
            return;
        }
        Dialog dialog = this.fragment.dialog;
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
