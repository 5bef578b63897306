package app.core;

import android.view.View;
import android.widget.TextView;

/**
 * A control of a button row that shows a value as text, known by a key.
 */
public final class InputField extends ViewWrapper {
    public final TextView view;

    public InputField(TextView view, String key) {
        super(key);
        this.view = view;
    }

    public String getText() {
        return this.view.getText().toString();
    }

    public void setText(String text) {
        this.view.setText(text);
    }

    @Override
    public View getView() {
        return this.view;
    }
}
