package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The verified purchases, whether they were loaded, and whether bought items are consumed.
 * persist() keeps the bought product ids in the "purchases" preferences; callables run after each update.
 */
public final class PurchaseRepository extends CallableHolder {
    public final List purchases = new ArrayList();
    public final BooleanStateFlow loadedState = new BooleanStateFlow((Object) Boolean.FALSE);
    public final BooleanStateFlow consumeState = new BooleanStateFlow((Object) Boolean.FALSE);

    public void persist(ContextWrapper context) {
        Set<String> products = new HashSet<>();
        for (Object purchase : this.purchases) {
            products.addAll(((Purchase) purchase).a());
        }
        SharedPreferences prefs = context.getSharedPreferences("purchases", Context.MODE_PRIVATE);
        prefs.edit().putStringSet("products", products).apply();
    }
}
