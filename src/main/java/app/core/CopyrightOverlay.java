/*
 * Builds a linked attribution line and shows it in a corner of a frame. addSource and
 * addAttribution put one URLSpan per source on the shared text. attachTo then gives the text, as
 * built so far, to a new TextView at the bottom end of the frame. It measures the view at once, so
 * height is set before the frame is laid out.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The copyright line at the bottom of a map: the source's notice, with each named source in it
 * (or appended) linked to its page. height is the line's height in pixels once attached.
 */
public final class CopyrightOverlay {
    public final Context context;
    public final String notice;
    public final SpannableStringBuilder text;
    public TextView view = null;
    public int height = 0;

    public CopyrightOverlay(Context context, String notice) {
        this.context = context;
        this.notice = notice;
        this.text = new SpannableStringBuilder(notice);
    }

    /** Links a source's name, given with its link as {name, link}. */
    public void addAttribution(String[] source) {
        // source must hold at least two elements: the name at index 0 and the link at index 1.
        addSource(source[0], source[1]);
    }

    public void addSource(String name, String link) {
        // Only the first match is linked. For example, a notice "© Data" and a name "Maps" not
        // found in it give "© Data · Maps", linked from 9 to 13. Adding the same name again puts a
        // second span over that first match.
        int start = text.toString().indexOf(name);
        if (start < 0) {
            if (text.length() > 0) {
                text.append(" · ");
            }
            start = text.length();
            text.append(name);
        }
        text.setSpan(new URLSpan(link), start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void attachTo(FrameLayout frame) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(10.0f);
        textView.setTextColor(Color.DKGRAY);
        textView.setBackgroundColor(Color.argb(160, 255, 255, 255));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Two density-independent pixels, rounded: at density 2.0 the padding is 4 px top and
        // bottom and 8 px left and right.
        int padding = Math.round(2.0f * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END);
        frame.addView(textView, params);
        // The width is capped by the frame only once the frame has a width. Before layout it is
        // unspecified, so height is that of the unwrapped text.
        textView.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, frame.getWidth()), frame.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        this.height = textView.getMeasuredHeight();
        this.view = textView;
    }

    public void attach(FrameLayout frame) {
        attachTo(frame);
    }
}
