package app.core;

/** Completes a FutureCompleter with what it is given. Kind 2 takes a verification result. */
public final class CompleterCallback {
    public final int kind;
    public final FutureCompleter completer;

    public CompleterCallback(int kind, FutureCompleter completer) {
        this.kind = kind;
        this.completer = completer;
    }

    public final void onResult(Object result) {
        switch (this.kind) {
            case 2:
            default:
                this.completer.set(result == null ? "" : result);
                return;
        }
    }

    public final void onError(Throwable error) {
        this.completer.setException(error);
    }
}
