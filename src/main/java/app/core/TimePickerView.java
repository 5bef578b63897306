package app.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * A linear layout, containing three number pickers, that are programmatically
 * added.
 */
public final class TimePickerView extends LinearLayout {
    public static final TimeFormatter formatter = new TimeFormatter();
    public TaskDispatcher listener = null;
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;
    public final NumberPicker secondPicker;


    /**
     * Creates a new view for picking time.
     * It is hard coded so 3 numberpickers are used.
     *
     * @param context context used for creating the layout and to read the
     *     information for the showing data from resources
     */
    @SuppressWarnings("nls")
    public TimePickerView(final Context context) {
        super(context);

        this.setOrientation(LinearLayout.HORIZONTAL);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

        this.hourPicker = this.createPicker(context, 23);
        this.addView(this.hourPicker, params);

        final TextView firstDelimiter = new TextView(context);
        firstDelimiter.setText(":");
        final int firstPadding = Math.round(DimensUtils.dipToPixels(context, 6.0F));
        firstDelimiter.setPadding(firstPadding, 0, firstPadding, 0);
        this.addView(firstDelimiter, params);

        this.minutePicker = this.createPicker(context, 59);
        this.addView(this.minutePicker, params);

        final TextView secondDelimiter = new TextView(context);
        secondDelimiter.setText(":");
        final int secondPadding = Math.round(DimensUtils.dipToPixels(context, 6.0F));
        secondDelimiter.setPadding(secondPadding, 0, secondPadding, 0);
        this.addView(secondDelimiter, params);

        this.secondPicker = this.createPicker(context, 59);
        this.addView(this.secondPicker, params);
    }


    /**
     * Creates a number picker ranging from 0 to the given maximum.
     *
     * @param context context used for creating the picker
     * @param maxValue maximum value of the picker
     * @return new number picker with formatter and min 0 set
     */
    public final NumberPicker createPicker(final Context context, final int maxValue) {
        final NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(maxValue);
        picker.setValue(0);
        picker.setFormatter(formatter);
        picker.setOnValueChangedListener(new PickerChangeListener(1, this));
        return picker;
    }


    /**
     * @return current value of the hour picker
     */
    public int getCurrentHour() {
        return this.hourPicker.getValue();
    }


    /**
     * @return current value of the minute picker
     */
    public int getCurrentMinute() {
        return this.minutePicker.getValue();
    }


    /**
     * @return current value of the seconds picker
     */
    public int getCurrentSecond() {
        return this.secondPicker.getValue();
    }
}
