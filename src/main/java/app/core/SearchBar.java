package app.core;

import android.widget.EditText;

/**
 * A search field whose results follow what is typed.
 */
public abstract class SearchBar {
    public EditText input;

    public abstract void refresh();
}
