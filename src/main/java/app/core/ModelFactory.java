package app.core;

/** Makes the view models of a dialog. */
public interface ModelFactory {
    Object create(Class modelClass);
}
