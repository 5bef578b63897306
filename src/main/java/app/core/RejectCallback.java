package app.core;

/** Called when no JavaScript engine could be had for a call. */
public interface RejectCallback {
    void rejectJsCall();
}
