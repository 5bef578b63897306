package app.core;

/** Parameters that bring their own adapter factory. */
public interface SetParams {
    AdapterFactory getFactory();
}
