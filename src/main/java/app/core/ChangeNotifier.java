package app.core;

/** Told when rows are inserted into or removed from a list. */
public interface ChangeNotifier {
    void notifyInserted(int position, int count);

    void notifyRemoved(int position, int count);
}
