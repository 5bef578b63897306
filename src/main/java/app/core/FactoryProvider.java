package app.core;

/** Makes the view models of a screen. */
public interface FactoryProvider {
    Object create(Class modelClass);
}
