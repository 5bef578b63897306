/*
 * A callback interface whose two methods report a view being attached and detached, each receiving
 * that view.
 */
package app.core;

import android.view.View;

public interface ViewAttachListener {
    void onViewAttached(View view);
    void onViewDetached(View view);
}
