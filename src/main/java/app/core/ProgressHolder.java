/*
 * Builds a vertical layout of message, bar and percentage text. The constructor puts the layout in
 * its own dialog and shows it right away. The dialog cannot be cancelled by the user, so whoever
 * holds the handle in dialog must dismiss it.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * A progress display in a dialog of its own: the message, a bar in tenths of a percent (0 to
 * 1000) and the percentage as text. dialog is the handle of the dialog showing it.
 */
public final class ProgressHolder extends LinearLayout {
    /**
     * Holds the context weakly, so this view does not by itself keep a closed activity alive.
     */
    public final WeakReference contextRef;
    public final TextView message;
    public final ProgressBar progressBar;
    public final TextView label;
    public Object dialog = null;

    public ProgressHolder(Context context, CharSequence text) {
        super(context);
        this.contextRef = new WeakReference(context);
        setOrientation(VERTICAL);
        // Padding of 16 dp on every side is converted to whole pixels once, at construction.
        int padding = Math.round(DimensUtils.dpToPx(context, 16.0f));
        setPadding(padding, padding, padding, padding);
        this.message = new TextView(context);
        this.message.setText(text);
        addView(this.message, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Holds 1000 steps, so 42.5 % is set as 425.
        this.progressBar.setMax(1000);
        addView(this.progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.label = new TextView(context);
        this.label.setGravity(Gravity.END);
        addView(this.label, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // No dialog is built for an activity that is already finishing. In that case dialog stays
        // null, and callers must allow for that.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            DialogHandle handle = DialogFactory.create(context).setView(this).build();
            // Non-cancellable, so the back key and touches outside the dialog do not close it
            // while work is running.
            handle.getDialog().setCancelable(false);
            handle.show();
            this.dialog = handle;
        }
    }
}
