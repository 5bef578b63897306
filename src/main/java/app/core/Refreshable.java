package app.core;

/** Something that shows data for a time and can be brought up to date. */
public interface Refreshable {
    void refresh();

    default void refresh(BodyContext time) {
        refresh();
    }
}
