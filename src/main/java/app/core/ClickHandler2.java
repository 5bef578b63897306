/*
 * One click listener serves several unrelated controls, picking its action by the kind fixed at
 * construction and casting target and payload to what that action needs. Kinds 0 to 2 start a Moon
 * body info task, open an HTML page from settings, or check an address and start a geocode task.
 * Kinds 3 to 5 run a supplied runnable or callable and show anything thrown in a dialog. Every
 * other kind toggles a tree list node open or shut. A kind paired with the wrong objects fails
 * with a ClassCastException only when clicked.
 */
package app.core;

import android.content.Context;
import android.view.View;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object target;

    public ClickHandler2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                HostActivity hostActivity = (HostActivity) target;
                Ephemeris ephemeris = (Ephemeris) payload;
                AtomicLong counter = IdCounter.nextId;
                // Runs a BodyInfoTask for the Moon against the ephemeris's body on the app-wide
                // executor.
                new BodyInfoTask(hostActivity, Body.MOON, ((AbstractObserver) ephemeris).body).start(PlanetsApp.getInstance().getExecutor());
                return;
            case 1:
                GenericWrapper genericWrapper = (GenericWrapper) target;
                HtmlViewer.show((SettingsActivity) genericWrapper.first, (String) payload, false, true);
                return;
            case 2:
                GeocodeDialog geocodeDialog = (GeocodeDialog) target;
                SettingsActivity settingsActivity = (SettingsActivity) payload;
                String address = geocodeDialog.addressField.getText().toString();
                // An empty address shows an error naming the address field instead of starting a
                // lookup.
                if (address.isEmpty()) {
                    String message = settingsActivity.getString(R.string.xMustNotBeEmpty, settingsActivity.getString(R.string.address));
                    context = settingsActivity;
                    DialogUtils.showErrorDialog(context, message);
                    return;
                } else {
                    GeocodeTask geocodeTask = new GeocodeTask(geocodeDialog, settingsActivity, settingsActivity.getText(R.string.computing), settingsActivity, address);
                    geocodeTask.start(null);
                    return;
                }
            case 3:
                ActionView runView = (ActionView) target;
                ActionRunnable actionRunnable = (ActionRunnable) payload;
                // Catching Throwable turns any failure, errors included, into a dialog on the
                // view's context instead of letting it escape the click.
                try {
                    actionRunnable.run();
                    return;
                } catch (Throwable error) {
                    DialogUtils.showExceptionDialog(runView.getContext(), error);
                    return;
                }
            case 4:
                ActionView callView = (ActionView) target;
                ActionTask actionTask = (ActionTask) payload;
                try {
                    actionTask.call();
                    return;
                } catch (Throwable error) {
                    DialogUtils.showExceptionDialog(callView.getContext(), error);
                    return;
                }
            case 5:
                Callable callable = (Callable) target;
                context = (Context) payload;
                try {
                    callable.call();
                    return;
                } catch (Throwable error) {
                    DialogUtils.showExceptionDialog(context, error);
                    return;
                }
            default:
                TreeListController controller = (TreeListController) target;
                ItemHolder holder = (ItemHolder) payload;
                ChangeNotifier notifier = controller.notifier;
                ArrayList items = controller.items;
                // The holder's position indexes the flat items list, which holds every visible
                // node in display order.
                TreeNodeItem node = (TreeNodeItem) items.get(holder.getPosition());
                View itemView = holder.itemView;
                // Ignore clicks that follow the previous one within 500 ms.
                try {
                    // The tag holds the time of the last accepted click; if it is missing or not a
                    // Long the cast or unboxing throws, the catch stamps it and the click goes on.
                    // A tag of 1000 with a click at 1300 is dropped, a click at 1600 passes.
                    if (System.currentTimeMillis() - ((Long) itemView.getTag()).longValue() < 500) {
                        return;
                    }
                } catch (Exception unused) {
                    itemView.setTag(Long.valueOf(System.currentTimeMillis()));
                }
                // Restamped on each accepted click, so the window always runs from the latest one.
                itemView.setTag(Long.valueOf(System.currentTimeMillis()));
                // Leaf nodes change nothing; for a folder the holder is told the state it is about
                // to enter, the opposite of the current expanded flag.
                if (!node.isLeaf() && (holder instanceof ViewBinder)) {
                    ((ViewBinder) holder).onVisibilityChanged(!node.expanded);
                }
                if (!node.isLeaf()) {
                    boolean expanded = node.expanded;
                    // Children sit directly after their parent, so for a node at index 4 rows are
                    // added or removed from index 5.
                    int insertAt = items.indexOf(node) + 1;
                    if (!expanded) {
                        // What expand returns is passed to notifyInserted with insertAt; on the
                        // collapse branch what collapse returns goes to notifyRemoved.
                        notifier.notifyInserted(insertAt, controller.expand(node, insertAt));
                        return;
                    } else {
                        notifier.notifyRemoved(insertAt, controller.collapse(node, true));
                        return;
                    }
                }
                return;
        }
    }
}
