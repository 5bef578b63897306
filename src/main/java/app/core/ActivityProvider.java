/*
 * Supplies an Activity and receives drag offsets along both axes.
 */
package app.core;

import android.app.Activity;

public interface ActivityProvider {

    Activity getActivity();

    void onScroll(float dragX, float dragY);
}
