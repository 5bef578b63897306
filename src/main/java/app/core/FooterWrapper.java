package app.core;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stacks two views. Kind 2 puts the first view (a toolbar or banner) on top at its own height and
 * lets the second fill the rest.
 */
public final class FooterWrapper extends LinearLayout {
    public final int kind;

    public FooterWrapper(Context context, int kind, View top, View content) {
        super(context);
        this.kind = kind;
        setOrientation(VERTICAL);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0F));
    }
}
