package app.core;

/** Told when a scrolling list reaches its end and how far it has come. */
public interface ScrollListener {
    void onScrollLimit(int position, int x, int y, boolean isReached);

    void onScrollProgress(int position, int x, int y, int pageCount);
}
