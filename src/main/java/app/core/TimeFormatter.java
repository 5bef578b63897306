package app.core;

import android.widget.NumberPicker;

import java.util.Locale;

/**
 * Shows the values of hour, minute and second pickers with two digits.
 */
public final class TimeFormatter implements NumberPicker.Formatter {
    @Override
    public final String format(int value) {
        return String.format(Locale.getDefault(), "%02d", value);
    }
}
