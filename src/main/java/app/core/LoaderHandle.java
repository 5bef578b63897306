package app.core;

/** A registration that can be undone. */
public interface LoaderHandle {
    void dispose();
}
