package app.core;

import android.widget.AutoCompleteTextView;

/** The arrow at the end of a drop-down text field, pointing up while its list is open. */
public final class DropdownIconDelegate {
    public final AutoCompleteTextView autoCompleteTextView;
    public boolean endIconChecked = false;
    public boolean dropdownPopupDirty = false;

    public DropdownIconDelegate(AutoCompleteTextView autoCompleteTextView) {
        this.autoCompleteTextView = autoCompleteTextView;
    }

    public final void setEndIconChecked(boolean checked) {
        if (this.endIconChecked != checked) {
            this.endIconChecked = checked;
            this.autoCompleteTextView.refreshDrawableState();
        }
    }
}
