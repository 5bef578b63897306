package app.core;

import android.content.DialogInterface;

/** Once the date and time dialog shows, puts the focus on its panel. */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final DateTimeState state;

    public DialogShowListener(DateTimeState state) {
        this.state = state;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        Object panel = this.state.panel;
        if (panel instanceof DateTimePanel && ((DateTimePanel) panel).navHelper != null) {
            ((DateTimePanel) panel).navHelper.requestFocus();
        }
    }
}
