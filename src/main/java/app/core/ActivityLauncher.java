package app.core;

/** Starts a registered request (a screen for a result, a permission) with the given input. */
public abstract class ActivityLauncher extends BundleUtil {
    public ActivityLauncher(Object launcher) {
        super(launcher);
    }

    public abstract void launch(Object input, LaunchOptions options);
}
