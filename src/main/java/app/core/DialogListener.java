package app.core;

/** Marks the helpers that build and show the app's dialogs. */
public interface DialogListener {
}
