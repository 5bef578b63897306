package app.core;

/**
 * The fragment an Op of a back-stack record acts on, known by its unique who id.
 */
public final class FragmentReference {
    public final String who;

    public FragmentReference(String who) {
        this.who = who;
    }
}
