package app.core;

/**
 * The store of the products bought in the app.
 */
public final class ItemStores {

    public static final ItemStore shared = new ItemStore();

    private ItemStores() {
    }
}
