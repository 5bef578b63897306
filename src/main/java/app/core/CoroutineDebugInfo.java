package app.core;

/**
 * Attached to an exception as suppressed: names the context it was thrown in.
 */
public final class CoroutineDebugInfo extends Throwable {
    public final transient Object context;

    public CoroutineDebugInfo(Object context) {
        super(null, null, false, false);
        this.context = context;
    }

    @Override
    public String getLocalizedMessage() {
        return String.valueOf(this.context);
    }
}
