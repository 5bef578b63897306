package app.core;

/**
 * A generated message whose operations are answered by newMessage, dynamicMethod or dispatch.
 */
public abstract class AbstractMessage extends GeneratedMessageLite {
    @Override
    public Object dispatch(int method) {
        return newMessage(method);
    }

    public Object newMessage(int method) {
        return super.dispatch(method);
    }
}
