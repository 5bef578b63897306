package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated messages: the default instance of each message class is registered, and
 * dynamicMethod (or v) answers the generated operations by number, one-based: 3 the message info,
 * 4 a new instance, 5 a new builder, 6 the default instance, 7 the parser.
 */
public abstract class MessageBase {
    public static final ConcurrentHashMap<Class, MessageBase> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public static void registerDefault(Class messageClass, MessageBase defaultInstance) {
        DEFAULT_INSTANCES.put(messageClass, defaultInstance);
    }

    public static void registerDefaultInstance(Class messageClass, MessageBase defaultInstance) {
        registerDefault(messageClass, defaultInstance);
    }

    public static void t(Class messageClass, MessageBase defaultInstance) {
        registerDefault(messageClass, defaultInstance);
    }

    public static MessageBase getDefaultInstance(Class messageClass) {
        return DEFAULT_INSTANCES.get(messageClass);
    }

    public Object dynamicMethod(int method) {
        return dynamicMethod(method, null);
    }

    public Object dynamicMethod(int method, GeneratedMessageLite argument) {
        return v(method, argument);
    }

    public Object v(int method, GeneratedMessageLite argument) {
        return dispatch(method, argument);
    }

    public Object dispatch(int method, GeneratedMessageLite argument) {
        return dispatch(method);
    }

    public Object dispatch(int method) {
        throw new UnsupportedOperationException("generated method " + method);
    }

    public Object createBuilder() {
        return dynamicMethod(5);
    }

    /** A builder starting from the values of this message. */
    public Object toBuilder() {
        Object builder = createBuilder();
        if (builder instanceof ContainerAdapter) {
            ContainerAdapter.copyFields(this, ((ContainerAdapter) builder).message);
        }
        return builder;
    }
}
