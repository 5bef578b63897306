/*
 * Sends both LiveData changes and consumer callbacks to onResult, which acts according to kind.
 * Kind 0 treats the value as a Drawable and sets it as the activity's toolbar logo when a toolbar
 * exists. Every other kind treats the value as a map keyed by celestial body: it marks the loading
 * state, then replaces the list container's items with the objects stored for the currently
 * selected body.
 */
package app.core;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import at.mivania.android.planets.gui.astroObjects.AstroObjectsActivity;

import java.util.ArrayList;
import java.util.Map;

/** Observes a LiveData of the astro objects screen (kinds 0 and 1); kinds 1 and 2 also name activity-result contracts. */
public final class ResultHandler implements Observer, Consumer {
    public final int kind;
    public final AstroObjectsActivity activity;

    /** An activity result contract: kind 1 requests a permission, 2 starts an activity. */
    public ResultHandler(int kind) {
        this(null, kind);
    }

    public ResultHandler(AstroObjectsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        onResult(obj);
    }

    @Override
    public final void accept(Object obj) {
        onResult(obj);
    }

    public final void onResult(Object obj) {
        switch (kind) {
            case 0:
                Drawable drawable = (Drawable) obj;
                int initialIndex = AstroObjectsActivity.INITIAL_INDEX;
                Toolbar toolbar2 = activity.toolbar;
                // A null toolbar is a silent no-op, not an error.
                if (toolbar2 != null) {
                    toolbar2.setLogo(drawable);
                    return;
                }
                return;
            default:
                Map map = (Map) obj;
                LoadingState loadingState = activity.loadingState;
                // The loading state is set before the lookup, so it is set even when the map has
                // no entry for the selected body.
                loadingState.setValue(Boolean.TRUE);
                // The key is the item currently selected in objectSelector; if that body has no
                // entry, the list keeps its previous items.
                AstroObjectsResult result2 = (AstroObjectsResult) map.get((CelestialBody) ((Cell) this.activity.objectSelector).getItem());
                if (result2 != null) {
                    EclipseTextBuilder listContainer = this.activity.listContainer;
                    // Clearing before addAll replaces the list rather than appending, and refresh
                    // is called only after the new items are in place.
                    listContainer.items.clear();
                    ArrayList list = result2.objects;
                    listContainer.items.addAll(list);
                    listContainer.refresh();
                    return;
                }
        }
    }
}
