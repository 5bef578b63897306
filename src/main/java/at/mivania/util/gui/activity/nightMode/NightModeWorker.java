/*
 * Keeps a location supplier for a lifecycle host. On creation it takes one from the factory, sets
 * its accuracy to city level and registers the host as its owner, so the supplier's updates follow
 * the host's resume and pause. The pause hook does nothing.
 */
package at.mivania.util.gui.activity.nightMode;

import at.mivania.util.hardware.location.supplier.AbstractLocationSupplier;
import at.mivania.util.hardware.location.supplier.LocationGranularity;

import smp.LifecycleCallbacks;
import smp.LifecycleHost;
import smp.LocationSupplier;
import smp.LocationSupplierFactory;

public final class NightModeWorker implements LifecycleCallbacks {

    public LocationSupplier locationSupplier;

    @Override
    public void onCreate(final LifecycleHost owner) {
        // The owner goes through addOwner and then addLifecycleClient, which call reconcileUpdates
        // at once. With the null listener there, the owner only starts and stops updates and is
        // handed no locations.
        locationSupplier = ((AbstractLocationSupplier) LocationSupplierFactory.create(null))
                .setAccuracy(LocationGranularity.CITY_LEVEL).addOwner(owner);
        throw null;
    }

    @Override
    public void onResume(final LifecycleHost owner) {
        throw null;
    }

    @Override
    public void onPause(final LifecycleHost owner) {

    }

    @Override
    public void onDestroy(final LifecycleHost owner) {
        throw null;
    }
}
