package app.core;

/**
 * A step posted to a handler. Kind 5 ends a page load that takes longer than its time limit;
 * for a station loader, whose map is already published, nothing is left to do.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.kind == 5 && this.target instanceof HtmlDialogLoader) {
            ((HtmlDialogLoader) this.target).handleError(new LoadException(new java.util.concurrent.TimeoutException("Page load timed out")));
        }
    }
}
