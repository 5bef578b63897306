/*
 * Applies a single bound to both date pickers of the dialog's panel, and does nothing while the
 * panel has not been created.
 */
package app.core;

/**
 * Sets the earliest (kind 0) or latest (kind 1) day the date pickers of a dialog offer.
 */
public final class DateRangeTask implements Runnable {
    public final DateTimeState state;
    public final long date;
    public final int kind;

    public DateRangeTask(DateTimeState state, Long date, int kind) {
        this.state = state;
        // Unboxed at construction, so a null date fails here rather than when the task runs.
        this.date = date.longValue();
        this.kind = kind;
    }

    @Override
    public final void run() {
        DateTimePanel panel = (DateTimePanel) this.state.panel;
        if (panel == null) {
            return;
        }
        // Any kind other than 0 is treated as the latest day.
        if (this.kind == 0) {
            panel.datePicker.setMinDate(this.date);
            panel.legacyDatePicker.setMinDate(this.date);
        } else {
            panel.datePicker.setMaxDate(this.date);
            panel.legacyDatePicker.setMaxDate(this.date);
        }
    }
}
