package app.core;

/** The bridge to a page's script: messages to it go through its dispatcher. */
public final class JsBridge {
    public final Dispatcher dispatcher;

    public JsBridge(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public interface Dispatcher {
        void send(java.util.Map message);
    }
}
