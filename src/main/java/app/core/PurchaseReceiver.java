/*
 * Turns the store's purchase broadcasts into Purchase objects and a response code, then hands them
 * to the manager's listener when that listener is a BillingManager. register() adds the receiver
 * to a context only once, using the export flag form on newer Android versions.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

/**
 * Receives the store's broadcasts of updated purchases and hands them to the manager's listener.
 */
public final class PurchaseReceiver extends BroadcastReceiver {
    public final BillingManager manager;
    public final boolean exported;
    public boolean registered;

    public PurchaseReceiver(BillingManager manager, boolean exported) {
        this.manager = manager;
        this.exported = exported;
    }

    /**
     * Synchronized with the registered flag so two callers cannot register the receiver twice;
     * once registered, later calls do nothing.
     */
    public synchronized void register(Context context, IntentFilter filter) {
        if (this.registered) {
            return;
        }
        // From API 33 the export flag goes through ReceiverCompat: 2 when exported is set, 4
        // otherwise.
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverCompat.register(context, this, filter, this.exported ? 2 : 4);
        } else {
            context.registerReceiver(this, filter);
        }
        this.registered = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        ArrayList<Purchase> purchases = new ArrayList<>();
        // Without extras the code stays 6 and the purchase list stays empty.
        int code = 6;
        if (extras != null) {
            code = extras.getInt("RESPONSE_CODE", 6);
            ArrayList<String> data = extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            if (data != null && signatures != null) {
                // Data and signature entries pair by index; extra entries in the longer list are
                // ignored, and an entry that fails to decode is logged and skipped.
                for (int i = 0; i < data.size() && i < signatures.size(); i++) {
                    try {
                        purchases.add(new Purchase(data.get(i), signatures.get(i)));
                    } catch (Exception e) {
                        Log.w("BillingBroadcastManager", "Got an exception trying to decode the purchase!", e);
                    }
                }
            }
        }
        // Any other listener type gets nothing from this broadcast.
        if (this.manager.listener instanceof BillingManager) {
            ((BillingManager) this.manager.listener).onPurchasesUpdated2(new BillingResponse(code, ""), purchases);
        }
    }
}
