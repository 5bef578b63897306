package app.core;

/** The shared lists every caller may use. */
public final class SharedLists {
    public static final SharedList EMPTY = ArraySharedList.EMPTY;
}
