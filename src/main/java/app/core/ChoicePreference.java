package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * A drop-down choice of a settings form. The values are shown by their text; getValue() gives the
 * text of the selected one and setValue() selects the value with the given text.
 */
public class ChoicePreference extends ViewWrapper implements ViewLayer, Selectable {
    public final String key;
    public final Object[] values;
    public final Spinner spinner;

    /** mode is the spinner mode: 0 a dialog, 1 a drop-down list. */
    public ChoicePreference(String key, Context context, int mode, Object[] values, int selected) {
        super(null);
        this.key = key;
        this.values = values;
        this.spinner = new Spinner(context, mode);
        ArrayAdapter<Object> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinner.setAdapter(adapter);
        if (selected >= 0 && selected < values.length) {
            this.spinner.setSelection(selected);
        }
    }

    @Override
    public View getView() {
        return this.spinner;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public boolean isVisible() {
        return this.spinner.getVisibility() == View.VISIBLE;
    }

    public Object getSelectedItem() {
        return this.spinner.getSelectedItem();
    }

    public String getValue() {
        Object item = getSelectedItem();
        return item == null ? null : item.toString();
    }

    public String getSelectedValue() {
        return getValue();
    }

    /** Selects the value whose text is value; an unknown text leaves the selection as it is. */
    public void setValue(String value) {
        for (int i = 0; i < this.values.length; i++) {
            if (String.valueOf(this.values[i]).equals(value)) {
                this.spinner.setSelection(i);
                return;
            }
        }
    }

    public void setSelectedValue(String value) {
        setValue(value);
    }

    public void setSelection(int position) {
        if (position >= 0 && position < this.values.length) {
            this.spinner.setSelection(position);
        }
    }

    public void setSelectedIndex(int position) {
        setSelection(position);
    }

    public void setPosition(int position) {
        setSelection(position);
    }
}
