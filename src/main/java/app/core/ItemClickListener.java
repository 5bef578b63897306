/*
 * List click handler whose kind, fixed at construction, decides how the untyped target is cast and
 * what a click does. Kind 0 opens a detail dialog for a planet info item, kind 1 runs an action
 * looked up by row id, kind 2 shows a geocoded address, and kind 3 drives an ObjectNavigator. Any
 * other kind selects a page on a SidePanel target or, for any other target, opens a planet dialog
 * from VisibleObjectsActivity. A target that does not match its kind fails with a
 * ClassCastException.
 */
package app.core;

import android.location.Address;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.gui.VisibleObjectsActivity;

import java.util.GregorianCalendar;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        int i2 = this.kind;
        if (i2 == 0) {
            PlanetInfoItem planetInfoItem = (PlanetInfoItem) this.target;
            // Only the row at position 2 opens the dialog; clicks on other positions do nothing
            // for this kind.
            if (i == 2) {
                new DetailDialog(planetInfoItem.activity, planetInfoItem.label, OrientationUtil.getInstance().format(planetInfoItem.value)).show(PlanetsApp.getInstance().getConfig());
            }
        } else if (i2 == 1) {
            // The lookup key is the row id j, not the position; when no action is stored for it
            // the result is null and the click is ignored.
            Runnable runnable = (Runnable) ((BodyInfoSection) this.target).actions.get(j);
            if (runnable != null) {
                runnable.run();
            }
        } else if (i2 == 2) {
            GeocodeDialog geocodeDialog = (GeocodeDialog) this.target;
            // A null target throws NullPointerException here, before the try block.
            geocodeDialog.getClass();
            try {
                // Any exception, such as a position past the end of addresses, is swallowed;
                // because it skips the dismiss below, the popup stays open.
                geocodeDialog.showAddress((Address) geocodeDialog.addresses.get(i));
                geocodeDialog.popup.dismiss();
            } catch (Exception unused) {
            }
        } else if (i2 != 3 && this.target instanceof SidePanel) {
            // Kind 4 on a side panel turns to the page picked from its list.
            ((SidePanel) this.target).selectItem(i);
        } else if (i2 != 3) {
            VisibleObjectsActivity visibleObjectsActivity = (VisibleObjectsActivity) this.target;
            ActionHost actionHost = visibleObjectsActivity.tipsPanel;
            // The calendar comes from the tips panel when one exists, otherwise from the list
            // controller's current context.
            GregorianCalendar calendar = actionHost != null ? actionHost.calendar : visibleObjectsActivity.listController.currentContext().toCalendar();
            try {
                // The row id j indexes CelestialBody.values(), so row ids must follow the enum
                // order; a bad id or a dialog failure is logged, not rethrown.
                PlanetInfoItem.showDialog(visibleObjectsActivity, CelestialBody.values()[(int) j], calendar);
            } catch (Exception e) {
                Log.e("VisibleobjectsActivity", "onCreate", e);
            }
        } else {
            ObjectNavigator objectNavigator = (ObjectNavigator) this.target;
            ListPopupWindow listPopupWindow = objectNavigator.popupWindow;
            // The popup is dismissed and dropped first. selectItem(i) runs even when no popup is
            // open.
            if (listPopupWindow != null) {
                listPopupWindow.dismiss();
                objectNavigator.popupWindow = null;
            }
            objectNavigator.selectItem(i);
        }
    }
}
