package app.core;

import android.text.method.PasswordTransformationMethod;
import android.widget.Checkable;
import android.widget.EditText;

/**
 * The button that shows or hides the text of a password field; checked while the text shows.
 */
public final class PasswordToggle {

    public final EditText textView;
    public final Checkable button;

    public PasswordToggle(EditText textView, Checkable button) {
        this.textView = textView;
        this.button = button;
    }

    public void refresh() {
        if (button != null && textView != null) {
            button.setChecked(!(textView.getTransformationMethod() instanceof PasswordTransformationMethod));
        }
    }
}
