/*
 * Builds the label a map marker shows: a bold black title over a dark grey snippet, stacked in a
 * vertical column inside a padded frame. The box has a nearly opaque white fill, rounded corners
 * and a thin grey border. All sizes are given in dp and turned into pixels with the screen
 * density. setTexts fills both lines and hides the snippet when it has nothing to show.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The label of a map marker: its title in bold over its snippet, in a rounded light box; the map
 * layer draws it into a bitmap.
 */
public final class LabelView {
    public final FrameLayout frame;
    public final TextView title;
    public final TextView snippet;

    public LabelView(Context context) {
        // At density 2.0, the padding below is 12 px and the corner radius 8 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(6.0f * density);
        this.frame = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        // An alpha of 230 out of 255 leaves the box about ten percent see-through.
        background.setColor(Color.argb(230, 255, 255, 255));
        background.setCornerRadius(4.0f * density);
        // Math.max keeps the border at least 1 px wide, even when density rounds to 0, for example
        // at 0.4.
        background.setStroke(Math.max(1, Math.round(density)), Color.GRAY);
        this.frame.setBackground(background);
        this.frame.setPadding(padding, padding, padding, padding);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        this.title = new TextView(context);
        this.title.setTypeface(Typeface.DEFAULT_BOLD);
        this.title.setTextColor(Color.BLACK);
        this.snippet = new TextView(context);
        this.snippet.setTextColor(Color.DKGRAY);
        column.addView(this.title);
        column.addView(this.snippet);
        // Wrap-content on the column and on the frame sizes the label to its text when it is
        // measured outside any parent.
        this.frame.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Sets both lines; an empty snippet hides the second line. */
    public final void setTexts(CharSequence title, CharSequence snippet) {
        this.title.setText(title);
        this.snippet.setText(snippet);
        // GONE rather than INVISIBLE, so an empty snippet takes up no space and the box shrinks to
        // the title alone.
        this.snippet.setVisibility(snippet == null || snippet.length() == 0 ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
