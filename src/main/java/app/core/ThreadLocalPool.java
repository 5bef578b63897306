package app.core;

public abstract class ThreadLocalPool {

    public static final int DEFAULT_KEY;

    static {
        DEFAULT_KEY = 0;
        // The thread-local slots are created but not kept.
        ThreadLocal[] locals = new ThreadLocal[4];

        for (int i = 0, n = 4; i < n; i++)
            locals[i] = new ThreadLocal();
    }
}
