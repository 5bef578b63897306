/*
 * Shows a long snackbar and puts the icon before its message text, sized from that text. firstText
 * finds the message by a depth-first search of the snackbar's view.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

/** A short message with an icon at the bottom of a window's content. */
public final class ViewToast {

    public static Snackbar show(View root, CharSequence text, Drawable icon) {
        Snackbar snackbar = Snackbar.make(root, text, Snackbar.LENGTH_LONG);
        TextView message = firstText(snackbar.getView());
        // Without an icon or a text view, the snackbar shows plain text.
        if (message != null && icon != null) {
            // The icon is a square 1.5 times the text size, with padding a third of that: 14 px
            // text gives a 21 px icon and 7 px padding.
            int size = Math.round(message.getTextSize() * 1.5f);
            icon.setBounds(0, 0, size, size);
            // setCompoundDrawables uses the bounds already set, which is why setBounds comes
            // first.
            message.setCompoundDrawables(icon, null, null, null);
            message.setCompoundDrawablePadding(Math.round(size / 3.0f));
        }
        snackbar.show();
        return snackbar;
    }

    /** The first text view in the view's tree: the snackbar's message. */
    private static TextView firstText(View view) {
        // Returns the first TextView in child order, or null when the tree has none.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
