package app.core;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * A one-line text entry of a form.
 */
public final class InputField extends ViewWrapper implements ViewLayer {
    public final String key;
    public final EditText view;

    public InputField(Context context, String key) {
        super(null);
        this.key = key;
        this.view = new EditText(context);
        this.view.setSingleLine(true);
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

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public boolean isVisible() {
        return this.view.getVisibility() == View.VISIBLE;
    }
}
