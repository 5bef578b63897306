/*
 * Callbacks for a progress-reporting task; start and cancel get no event, and each other callback
 * gets a ProgressEvent.
 */
package app.core;

public interface ProgressListener {
    void onStart();
    void onUpdate(ProgressEvent event);
    void onComplete(ProgressEvent event);
    void onError(ProgressEvent event);
    void onCancel();
    void onPause(ProgressEvent event);
    void onResume(ProgressEvent event);
}
