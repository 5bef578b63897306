/*
 * Wraps a RadioButton as a keyed, checkable settings field; every Checkable call goes to the
 * button, and a button subclass reports each real change of its checked state to onChange, whether
 * the change came from code or a tap.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * A radio button of a settings form. onChange, when set, is told of every change of the checked
 * state, besides any listener the form puts on the button.
 */
public final class RadioField extends ViewWrapper implements ViewLayer, Checkable, CheckableField {
    public final String key;
    public final RadioButton view;
    public CompoundButton.OnCheckedChangeListener onChange;

    public RadioField(Context context, String key, String text) {
        super(null);
        this.key = key;
        this.view = new RadioButton(context) {
            @Override
            public void setChecked(boolean checked) {
                // Compared before super.setChecked so that setting the same state again, for
                // example setChecked(true) on a checked button, does not reach onChange.
                boolean changed = checked != isChecked();
                super.setChecked(checked);
                if (changed && RadioField.this.onChange != null) {
                    RadioField.this.onChange.onCheckedChanged(this, checked);
                }
            }
        };
        this.view.setText(text);
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public boolean isVisible() {
        // INVISIBLE and GONE both count as not visible.
        return this.view.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isChecked() {
        return this.view.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        this.view.setChecked(checked);
    }

    @Override
    public void toggle() {
        this.view.toggle();
    }
}
