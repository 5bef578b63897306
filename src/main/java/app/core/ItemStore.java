package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The items of a list: the entries of a side panel with their context, style and widest entry,
 * or the products bought in the store by product id.
 */
public final class ItemStore {

    // side panel entries
    public final Object context;
    public final ArrayList items = new ArrayList();
    public Object itemStyle = null;
    public int maxWidth = 0;
    public boolean leftHanded = false;

    // store products
    private final HashMap<String, Integer> purchases = new HashMap<>();

    public ItemStore(Context context) {
        this.context = context;
    }

    public ItemStore() {
        this.context = null;
    }

    /** How many purchases of the product are held; 0 when it was never bought. */
    public synchronized int count(String productId) {
        if (productId == null) return 0;
        final Integer n = purchases.get(productId);
        return n == null ? 0 : n;
    }

    /**
     * Asks the store for the products (subscriptions when subs is set) and hands the callback the
     * entries found: the store knows each product, without a price.
     */
    public void query(boolean subs, List productIds, ContextualCallback callback) {
        final ArrayList entries = new ArrayList();
        for (Object id : productIds) {
            entries.add(new SlotEntry((String) id, null, null));
        }
        callback.replaceEntries(new SlotResult(0, entries, null));
    }
}
