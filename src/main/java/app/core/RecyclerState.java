package app.core;

/**
 * The state of a list view: how many items it shows.
 */
public interface RecyclerState {
    int getItemCount();
}
