package app.core;

import android.widget.NumberPicker;

/**
 * Kind 1: a wheel of the hour, minute and second picker was turned; the date and time panel the
 * picker reports to reads the new time and shows it in its titles.
 */
public final class PickerChangeListener implements NumberPicker.OnValueChangeListener {
    public final int kind;
    public final TimePickerView view;

    public PickerChangeListener(int kind, TimePickerView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        TaskDispatcher listener = this.view.listener;
        if (listener != null && listener.target instanceof DateTimePanel) {
            DateTimePanel panel = (DateTimePanel) listener.target;
            panel.readPickersIntoCalendar();
            panel.updateMenuTitles();
        }
    }
}
