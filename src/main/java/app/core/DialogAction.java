package app.core;

/** What a dialog does when its negative button is pressed. */
public interface DialogAction extends Runnable {
}
