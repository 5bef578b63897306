/*
 * Searches a view tree for a view to receive an unhandled key event, reading listener lists stored
 * as view tags. viewTags limits which views the search enters.
 */
package app.core;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import at.mivania.android.planets.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyDispatcher {

    public static final ArrayList unhandledListeners = new ArrayList<>();
    public WeakHashMap viewTags;
    public SparseArray keyTags;
    public WeakReference rootRef;

    public final View findUnhandledTarget(final View view) {
        View target = null;

        // A null map, or a view missing from it, ends the search at that view with null, and its
        // children are not visited.
        if (viewTags == null || !viewTags.containsKey(view)) {
            return target;
        }
        if (view instanceof ViewGroup) { // children are searched first, last to first

            final ViewGroup viewGroup = (ViewGroup) view;

            for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {

                final View child = viewGroup.getChildAt(i);
                // The first non-null result from a child is returned at once, skipping this view's
                // own listeners and the remaining children.
                target = findUnhandledTarget(child);

                if (target != null) {
                    return target;
                }
            }
        }

        final ArrayList unhandledListeners = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
        if (unhandledListeners != null) {
            final int last = unhandledListeners.size() - 1;
            if (last >= 0) {
                // The last registered listener cannot be cast to the listener type.
                unhandledListeners.get(last).getClass();
                throw new ClassCastException();
            }
        }
        return target;
    }
}
