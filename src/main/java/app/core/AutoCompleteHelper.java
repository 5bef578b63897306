package app.core;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.EditText;

/** The suggestion list under a text field: the field, the list and what a pick does. */
public final class AutoCompleteHelper {
    public final Context context;
    public EditText editText;
    public AdapterView.OnItemClickListener itemListener;
    public ListWidget list;

    public AutoCompleteHelper(Context context) {
        this.context = context;
    }
}
