package app.core;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Forwards a selection to every callback registered for this listener's position.
 */
public final class SelectionListener implements AdapterView.OnItemSelectedListener {
    public final SelectionOwner owner;
    public final int position;

    public SelectionListener(SelectionOwner owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int index, long id) {
        // The list is fetched on every selection. Only the selected index is passed on; the row id
        // is ignored.
        List listeners = (List) owner.listenersFor(this.position);
        for (Object obj : listeners) {
            ((SelectionCallback) obj).onSelected(index);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
