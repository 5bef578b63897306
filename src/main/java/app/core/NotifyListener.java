package app.core;

/** Told of the outcome of a request together with its message. */
public interface NotifyListener {
    void notifyListeners(FeedbackEvent result, String message);
}
