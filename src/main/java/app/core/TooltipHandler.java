package app.core;

import android.view.View;
import android.widget.Toast;

/**
 * Shows a view's tooltip on a long click, below API 26 where the platform has none. One handler
 * at a time is pending or shown.
 */
public final class TooltipHandler implements View.OnLongClickListener {
    public static TooltipHandler pendingHandler;
    public static TooltipHandler activeHandler;

    public final View anchor;
    public final CharSequence text;
    public Toast toast;

    public TooltipHandler(View anchor, CharSequence text) {
        this.anchor = anchor;
        this.text = text;
        anchor.setOnLongClickListener(this);
        anchor.setLongClickable(true);
    }

    public static void setPendingHandler(TooltipHandler handler) {
        pendingHandler = handler;
    }

    @Override
    public boolean onLongClick(View view) {
        if (activeHandler != null) {
            activeHandler.hide();
        }
        activeHandler = this;
        this.toast = Toast.makeText(this.anchor.getContext(), this.text, Toast.LENGTH_SHORT);
        this.toast.show();
        return true;
    }

    public void hide() {
        if (this.toast != null) {
            this.toast.cancel();
            this.toast = null;
        }
        if (activeHandler == this) {
            activeHandler = null;
        }
    }
}
