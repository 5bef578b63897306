/*
 * Keeps a billing session in step with one activity's lifecycle. The constructor publishes a
 * shared callback, records the activity and registers this object as an observer. After that, each
 * resume either creates and starts the global Billing session through initialize or asks the
 * existing session to refresh when it is older than 15 minutes. State shared across instances
 * lives in static fields and in GlobalCallbacks.billingCallback, which every new helper
 * overwrites. On destroy the helper unregisters itself by removing itself from the registry's
 * observer map.
 */
package at.mivania.android.util.adbil;

import android.content.Context;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import smp.Billing;
import smp.BillingConfig;
import smp.BillingConfigCallback;
import smp.BillingSessionBase;
import smp.GlobalCallbacks;
import smp.LifecycleCallbacks;
import smp.LifecycleDefaults;
import smp.LifecycleHost;
import smp.ObservableValue;
import smp.Settings;
import smp.SharedCallback;

public final class BillingHelper implements LifecycleCallbacks
{
    /**
     * Weak keys let an activity drop out of the set once it is garbage collected. The synchronized
     * wrapper guards concurrent adds and removes.
     */
    public static final Set<ComponentActivity> activeActivities
            = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static final ObservableValue<Integer> counter = new ObservableValue<>(0);

    public static final ReentrantLock lock = new ReentrantLock();

    public final ComponentActivity activity;

    public final BillingConfig adConfig;

    public final String adUnitId;

    public final Settings adListener;

    public BillingHelper(ComponentActivity activity, BillingConfig adConfig,
            String adUnitId, Settings adListener)
    {
        this.activity = activity;
        this.adConfig = adConfig;
        this.adUnitId = adUnitId;
        this.adListener = adListener;

        GlobalCallbacks.billingCallback = new SharedCallback(adConfig);

        activeActivities.add(activity);

        // Registering last means lifecycle callbacks can only reach this object after all fields
        // are set.
        this.activity.mLifecycleRegistry.addObserver(this);
    }

    /**
     * The config argument is not read. The answer comes from the global session's readyState, so
     * Billing.session must already exist or the cast and dereference fail.
     */
    public static boolean isReady(BillingConfig config)
    {
        return (Boolean) ((BillingSessionBase) Billing.session).readyState.getValue();
    }

    public static void initialize(Context context,
            BillingConfig config, String adUnitId,
            Settings listener)
    {
        try
        {
            // A failed create or start is only logged. Billing.session may then still be null, and
            // the next onResume calls this method again.
            Billing.create(context, adUnitId, listener, new BillingConfigCallback(config)).start(null, null);
        }
        catch (Exception e) { Log.e("bh", "qp", e); }
    }

    @Override
    public void onResume(LifecycleHost vc)
    {
        var a = Billing.session;

        if (a == null)
        {
            initialize(activity, adConfig, adUnitId, adListener);
        }
        else
        {
            try
            {
                // Refresh failures are logged and swallowed, so resuming the activity does not
                // throw from here.
                a.refreshIfOlderThan(15, TimeUnit.MINUTES);
            }
            catch (Exception e) { Log.e("bh", "qpp", e); }
        }
    }

    @Override
    public void onDestroy(LifecycleHost vc)
    {
        LifecycleRegistry registry = activity.mLifecycleRegistry;
        registry.enforceMainThreadIfNeeded("removeObserver");
        // The registry's main-thread check runs first, then this observer is dropped from its map
        // so no further callbacks arrive.
        registry.mObserverMap.remove(this);
    }

    @Override
    public void onCreate(LifecycleHost owner) { LifecycleDefaults.onCreate(this, owner); }

    @Override
    public void onStart(LifecycleHost owner) { LifecycleDefaults.onStart(this, owner); }

    @Override
    public void onPause(LifecycleHost owner) { LifecycleDefaults.onPause(this, owner); }

    @Override
    public void onStop(LifecycleHost owner) { LifecycleDefaults.onStop(this, owner); }

}
