package app.core;

/**
 * A completion handler as a job callback: invoke passes the cause the job ended with (null when
 * it completed normally) to the handler. The other values name the function it stands for.
 */
public final class Handler2 {
    public final int arity;
    public final CompletionHandler handler;
    public final Class owner;
    public final String name;
    public final String signature;

    public Handler2(int arity, CompletionHandler handler, Class owner, String name, String signature, int flags, int kind, int unused) {
        this.arity = arity;
        this.handler = handler;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    public final void invoke(Throwable cause) {
        this.handler.execute(cause);
    }
}
