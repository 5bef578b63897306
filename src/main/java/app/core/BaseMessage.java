package app.core;

/**
 * A generated message whose operations are answered by invokeMethod.
 */
public abstract class BaseMessage extends GeneratedMessageLite {
    @Override
    public Object dispatch(int method) {
        return invokeMethod(method);
    }

    public Object invokeMethod(int method) {
        return super.dispatch(method);
    }
}
