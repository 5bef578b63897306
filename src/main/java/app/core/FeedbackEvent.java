package app.core;

/** An outcome handed to listeners: a code (0 for success) and a value. */
public final class FeedbackEvent extends SlotResult {
    public FeedbackEvent(int code, Object value) {
        super(code, value, null);
    }
}
