/*
 * Runs one of two actions for a MoonsActivity2, chosen by the code given at construction. Code 0
 * switches the orbit view's topocentric flag, refreshes its status lines, redraws and returns
 * null. Any other code maps the selected object through a shared ResourceMapping to an Integer and
 * turns that into a Uri with EphemerisProvider.uriFor. It then opens the Uri with an ACTION_VIEW
 * intent and returns it, or returns null if any step throws.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;

import at.mivania.android.planets.gui.moons.MoonsActivity2;

import java.util.TreeMap;
import java.util.concurrent.Callable;

public final class MoonsActionCallable implements Callable {
    public final int action;
    public final MoonsActivity2 activity;

    public MoonsActionCallable(final MoonsActivity2 subject, final int action) {
        this.action = action;
        this.activity = subject;
    }

    @Override
    public final Object call() {
        switch (this.action) {
            case 0: {
                // Topozentrische Ansicht umschalten
                MoonsView orbitView = this.activity.orbitView;
                // Does nothing when the activity has no orbit view. Status lines are updated
                // before invalidate so that the redraw shows the new mode.
                if (orbitView != null) {
                    boolean topocentric = !orbitView.isTopocentric();
                    orbitView.topocentric.set(topocentric);
                    orbitView.updateStatusLines();
                    orbitView.invalidate();
                }
                return null;
            }
            default: {
                MoonsActivity2 subject = this.activity;
                Uri file = null;
                try {
                    ((PlanetDelegate) subject.availableObjects.get(subject.objectSelector.selectedIndex)).getInfo().getName();
                    // Creates the shared mapping on first use; the second check inside the class
                    // lock stops two threads from both creating it.
                    if (ResourceMapping.instance == null) {
                        synchronized (ResourceMapping.class) {
                            if (ResourceMapping.instance == null) {
                                ResourceMapping.instance = new ResourceMapping();
                            }
                        }
                    }
                    ResourceMapping modelProviderModule = ResourceMapping.instance;
                    Planet info = ((PlanetDelegate) subject.availableObjects.get(subject.objectSelector.selectedIndex)).getInfo();
                    Uri uri = EphemerisProvider.uriFor(subject, (Integer) ((TreeMap) modelProviderModule.entries).get(((Transform) modelProviderModule.keyMapper).apply(info)));
                    subject.startActivity(new Intent()
                            .setAction(Intent.ACTION_VIEW)
                            .setData(uri)
                    );
                    // Set only after startActivity returns, so a failed launch also returns null.
                    file = uri;
                } catch (Exception e) {
                    // nothing to do - file remains null
                }
                return file;
            }
        }
    }
}
