package app.core;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import java.util.Locale;

/**
 * A number field of a settings form, shown with a given count of decimals.
 */
public class NumericSlider extends ViewWrapper {

    public final EditText field;
    public int digits;

    public NumericSlider(Context context, String key, int digits) {
        super(key);
        this.digits = digits;
        this.field = new EditText(context);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                | (digits > 0 ? InputType.TYPE_NUMBER_FLAG_DECIMAL : 0));
        field.setSingleLine(true);
        field.setSelectAllOnFocus(true);
    }

    @Override
    public final View getView() {
        return field;
    }

    /** The entered number, or def when the field is empty or holds no number. */
    public final double getDouble(double def) {
        try {
            final String text = field.getText().toString().trim().replace(',', '.');
            return text.isEmpty() ? def : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public final float getFloat(float def) {
        return (float) getDouble(def);
    }

    public final double getValue(double def) {
        return getDouble(def);
    }

    public final float getValue(float def) {
        return getFloat(def);
    }

    /** The entered number, with the current value kept when the entry is no number. */
    public final float adjust(float current) {
        return getFloat(current);
    }

    public final void setValue(int digits, float value) {
        this.digits = digits;
        setDecimal(value);
    }

    public final void setValue(double value) {
        setDecimal(value);
    }

    public final void setValue(String value) {
        field.setText(value);
    }

    public final void setNumberWithDigits(int digits, float value) {
        setValue(digits, value);
    }

    public final void setNumber(float value) {
        setDecimal(value);
    }

    public final void setDecimal(double value) {
        field.setText(format(value));
    }

    public final String format(double value) {
        if (digits <= 0) return Long.toString(Math.round(value));
        final String text = String.format(Locale.ROOT, "%." + digits + "f", value);
        // Trailing zeros of the decimals are dropped: 13.37700000 shows as 13.377.
        return text.indexOf('.') < 0 ? text : text.replaceAll("0+$", "").replaceAll("\\.$", "");
    }
}
