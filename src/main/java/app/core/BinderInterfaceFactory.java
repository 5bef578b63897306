package app.core;

/**
 * Turns a binder into the interface it stands for.
 */
public interface BinderInterfaceFactory {
    Object asBinderProxy(Object obj);
}
