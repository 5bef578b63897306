package app.core;

/** Shared state of the orbit models, made once on first use. */
public final class SharedUtils {
    private static volatile SharedUtils instance;

    public static SharedUtils instance() {
        SharedUtils current = instance;
        if (current == null) {
            synchronized (SharedUtils.class) {
                current = instance;
                if (current == null) {
                    instance = current = new SharedUtils();
                }
            }
        }
        return current;
    }
}
