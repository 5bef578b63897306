package app.core;

/** Waits for the data of a dialog's view model, once the dialog has one. */
public interface PendingListener extends Consumer {
}
