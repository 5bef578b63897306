package app.core;

/** The part of a screen that owns its action bar. */
public interface ActivityDelegate {
    Bar actionBar();

    interface Bar {
        void setHomeButtonEnabled(boolean enabled);

        void refresh();
    }
}
