/*
 * Wraps a SwitchCompat made in the constructor and answers the view, key, visibility and
 * checked-state calls of its interfaces by passing them straight on to that switch, so the switch
 * is the only store of the checked state.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch of a settings form, labelled with text.
 */
public class SwitchPreference extends ViewWrapper implements ViewLayer, Checkable, CheckableField {
    public final String key;
    public final SwitchCompat view;

    public SwitchPreference(String key, Context context, String text, CompoundButton.OnCheckedChangeListener listener) {
        super(null);
        this.key = key;
        this.view = new SwitchCompat(context);
        this.view.setText(text);
        // With a null listener the switch has no change listener, and its changes are seen only by
        // reading isChecked.
        if (listener != null) {
            this.view.setOnCheckedChangeListener(listener);
        }
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false.
     */
    @Override
    public boolean isVisible() {
        return this.view.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isChecked() {
        return this.view.isChecked();
    }

    /**
     * When the state actually changes, CompoundButton also calls the listener given at
     * construction, so code setting the state here must expect that callback.
     */
    @Override
    public void setChecked(boolean checked) {
        this.view.setChecked(checked);
    }

    @Override
    public void toggle() {
        this.view.toggle();
    }
}
