package app.core;

import android.widget.EditText;

/**
 * Keeps the edit text it helps and the mode it was made with.
 */
public final class EditTextHelper {
    public final EditText editText;
    public final int mode;

    public EditTextHelper(EditText editText, int mode) {
        this.editText = editText;
        this.mode = mode;
    }
}
