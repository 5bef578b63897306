package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/** Shows the rows of a side panel's PanelItems in its ListView. */
public final class PanelItemAdapter extends BaseAdapter {
    public final Object store;
    public final Context context;
    public final ArrayList items;

    public PanelItemAdapter(Object store, Context context, ArrayList items) {
        this.store = store;
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return ((PanelItem) this.items.get(position)).id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return ((PanelItem) this.items.get(position)).view;
    }
}
