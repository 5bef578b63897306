package app.core;

/** Starts a screen for a result with the given input and options. */
public abstract class ResultLauncher {
    public abstract void launch(Object input, Object options);
}
