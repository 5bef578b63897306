/*
 * Dialog operations: showing check, cancelling pending work, dismissal and list access.
 */
package app.core;

public interface DialogController {
    boolean isShowing();

    void cancelPending();

    void dismiss();

    ListWidget getListView();
}
