package app.core;

/** The factory of planet orbits, made once on first use. */
public final class SharedFactory {
    public static volatile SharedFactory instance;
    /** The verifier the field info of NestedValueMessage names. */
    public static final SharedFactory INFO = new SharedFactory();
}
