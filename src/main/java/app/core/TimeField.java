/*
 * Wraps a TextView that it creates itself, so super gets null. The sample text sets a minimum
 * width and stays shown until setText replaces it.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * A date or time text of a form, as wide as its sample text.
 */
public final class TimeField extends ViewWrapper implements ViewLayer {
    public final TextView textView;

    public TimeField(Context context, String sample) {
        super(null);
        this.textView = new TextView(context);
        // For example, a sample of "12:34" (5 characters) gives 5 / 2 + 1 = 3 ems.
        this.textView.setMinEms(sample.length() / 2 + 1);
        this.textView.setText(sample);
    }

    public void setText(String text) {
        this.textView.setText(text);
    }

    @Override
    public View getView() {
        return this.textView;
    }

    @Override
    public String getKey() {
        // No key identifies this field.
        return null;
    }

    @Override
    public boolean isVisible() {
        return this.textView.getVisibility() == View.VISIBLE;
    }
}
