package app.core;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import at.mivania.android.planets.R;

/** Shows one value of an information list in full, under the label it belongs to. */
public final class DetailDialog {
    public final Context context;
    public final CharSequence title;
    public final CharSequence text;

    public DetailDialog(Context context, Object label, CharSequence text) {
        this.context = context;
        this.title = label instanceof TextView ? ((TextView) label).getText() : label == null ? null : String.valueOf(label);
        this.text = text;
    }

    /** Shows the dialog; config is the app's configuration the dialog is shown under. */
    public final Dialog show(Object config) {
        DialogBuilder builder = DialogFactory.create(this.context).applyDefaults().setMessage(this.text)
                .setPositiveButton(R.string.close, null);
        if (this.title != null) {
            builder.setTitle(this.title);
        }
        return builder.show();
    }
}
