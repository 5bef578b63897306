package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * Scrolls a dialog's content on small screens: the content sits in frame, which fills the width of
 * this scroll view. kind is the padding above and below the content in dp.
 */
public final class ContentFrame extends ScrollView {

    public final int kind;
    public final FrameLayout frame;
    public final View content;

    public ContentFrame(Context context, int kind, FrameLayout frame, View content) {
        super(context);
        this.kind = kind;
        this.frame = frame;
        this.content = content;
        setFillViewport(true);
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = Math.round(kind * context.getResources().getDisplayMetrics().density);
        frame.setPadding(0, pad, 0, pad);
        addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
