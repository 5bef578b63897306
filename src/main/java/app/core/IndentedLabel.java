package app.core;

import android.content.Context;
import android.widget.TextView;

/** A text label that starts with an indent, for a nested entry of a list. */
public final class IndentedLabel {
    public final String indent;
    public final TextView view;

    public IndentedLabel(Context context, String indent) {
        this.indent = indent;
        this.view = new TextView(context);
        this.view.setText(indent);
    }

    public final void setText(CharSequence text) {
        this.view.setText(text == null ? this.indent : this.indent + text);
    }
}
