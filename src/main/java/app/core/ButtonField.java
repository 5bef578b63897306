/*
 * Wraps an Android Button made with the given label and click listener and serves it through
 * ViewLayer, with no key.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

/**
 * A push button of a settings form.
 */
public final class ButtonField extends ViewWrapper implements ViewLayer {
    public final Button view;

    public ButtonField(Context context, String text, View.OnClickListener listener) {
        super(null);
        this.view = new Button(context);
        this.view.setText(text);
        this.view.setOnClickListener(listener);
    }

    /**
     * Puts the icon at the start edge at its intrinsic size and returns this, so calls can be
     * chained.
     */
    public ButtonField setIcon(Drawable icon) {
        this.view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        return this;
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public boolean isVisible() {
        // Both INVISIBLE and GONE count as not visible.
        return this.view.getVisibility() == View.VISIBLE;
    }
}
