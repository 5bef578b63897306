package app.core;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Kind 1: the address typed into the geocoding dialog changed, so the place found for the old
 * text no longer applies and is cleared.
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final int kind;
    public final GeocodeDialog dialog;

    public TextWatcherAdapter(int kind, GeocodeDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (this.dialog.address != null) {
            this.dialog.address = null;
            this.dialog.resultView.setText("");
        }
    }
}
