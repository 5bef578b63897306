package app.core;

/**
 * Holds the binder a service call goes through.
 */
public interface BinderHolder {
}
