/*
 * Handles AdapterView selections in one of two ways: with a RefreshListener it only calls refresh,
 * whatever was picked; otherwise it passes the chosen index to each listener the owner returns for
 * position. Losing the selection does nothing.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

public final class SelectionListener implements CellEntry {
    public final SelectionOwner owner;
    public final int position;
    /** Kind 0: the screen that recomputes its lists for the newly selected object. */
    public final RefreshListener screen;

    public SelectionListener(SelectionOwner owner, int position) {
        this.owner = owner;
        this.position = position;
        this.screen = null;
    }

    public SelectionListener(int kind, RefreshListener screen) {
        this.owner = null;
        // The kind is kept in position, but onItemSelected returns after refresh whenever screen
        // is set and does not read it.
        this.position = kind;
        this.screen = screen;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int index, long id) {
        if (this.screen != null) {
            this.screen.refresh();
            return;
        }
        List listeners = (List) owner.listenersFor(this.position);
        for (Object obj : listeners) {
            ((SelectionCallback) obj).onSelected(index);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
