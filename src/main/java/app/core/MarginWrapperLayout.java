package app.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Puts a view into a black frame with a margin above it and one below it (in dp), each only when
 * asked for; fill makes the view as wide as the frame.
 */
public final class MarginWrapperLayout extends FrameLayout {
    public final View content;

    public MarginWrapperLayout(Context context, View content, float topDp, boolean withTop, float bottomDp, boolean fill, boolean withBottom) {
        super(context);
        this.content = content;
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(fill ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = withTop ? Math.round(topDp * density) : 0;
        params.bottomMargin = withBottom ? Math.round(bottomDp * density) : 0;
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        addView(content, params);
        setTag(content);
        setBackgroundColor(Color.BLACK);
    }
}
