/*
 * Builds a vertical list of title and detail rows on one RecyclerView and sends single taps on
 * rows to listeners. The constructor gives the RecyclerView a LinearLayoutManager and an
 * ItemAdapter; the four view fields all hold that same RecyclerView, and the three list fields all
 * hold the adapter's item list. Rows are appended with addSection or its aliases, then
 * notifyChanged makes the adapter redraw them. An item touch listener resolves each tap to an
 * adapter position and calls onItemTapped.
 */
package app.core;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A vertical list of titled text rows, views and links shown by a RecyclerView through an
 * ItemAdapter. The screens fill entries and then call notifyChanged; a tap on a row goes to the
 * item click listener or the binder with the row's position and id.
 */
public final class EclipseTextBuilder {
    public final RecyclerView view;
    public final RecyclerView recyclerView;
    public final RecyclerView recycler;
    public final View host;
    public final ItemAdapter adapter;
    /**
     * One shared list: a row added through entries, items or sections is seen by the adapter and
     * through the other two names.
     */
    public final ArrayList entries;
    public final ArrayList items;
    public final ArrayList sections;
    public boolean expanded = false;
    public boolean animate = false;
    public Object binder = null;
    public AdapterView.OnItemClickListener itemClickListener = null;

    public EclipseTextBuilder(final Context context) {
        final RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        this.view = list;
        this.recyclerView = list;
        this.recycler = list;
        this.host = list;
        this.adapter = new ItemAdapter(this, context);
        this.entries = this.adapter.items;
        this.items = this.adapter.items;
        this.sections = this.adapter.items;
        list.setAdapter(this.adapter);
        final GestureDetector taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(final MotionEvent e) {
                // Returning true makes taps.onTouchEvent report true on the up event of a single
                // tap, so scrolls and flings never reach onItemTapped.
                return true;
            }
        });
        list.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(final RecyclerView rv, final MotionEvent e) {
                if (taps.onTouchEvent(e)) {
                    final View child = rv.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        final int position = rv.getChildAdapterPosition(child);
                        // NO_POSITION is skipped so listeners never receive -1.
                        if (position != RecyclerView.NO_POSITION) {
                            onItemTapped(child, position);
                        }
                    }
                }
                // Never intercepts, so the touch still reaches the row and scrolling works.
                return false;
            }
        });
    }

    public final void onItemTapped(final View child, final int position) {
        // No AdapterView exists here, so both callbacks get null as their parent.
        final long id = this.adapter.getItemId(position);
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(null, child, position, id);
        }
        // Runs after itemClickListener; a binder that does not implement OnItemClickListener is
        // ignored.
        if (this.binder instanceof AdapterView.OnItemClickListener) {
            ((AdapterView.OnItemClickListener) this.binder).onItemClick(null, child, position, id);
        }
    }

    /** A row with a highlighted title and its text. */
    public final void addSection(final CharSequence title, final CharSequence details) {
        this.entries.add(new ListItem(title, details, null));
    }

    /**
     * addRow and appendEntry both just call addSection.
     */
    public final void addRow(final CharSequence title, final CharSequence details) {
        addSection(title, details);
    }

    public final void appendEntry(final CharSequence title, final CharSequence details) {
        addSection(title, details);
    }

    public final void setBinder(final Object binder) {
        this.binder = binder;
    }

    public final void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Returns the result of View.post, which is false when the action could not be queued.
     */
    public final boolean post(final Runnable action) {
        return this.view.post(action);
    }

    /** Shows the current entries; safe to call from any thread. */
    public final void notifyChanged() {
        // Posting delays notifyDataSetChanged to the view's message queue, so rows added before
        // this call appear once it runs.
        this.view.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * refresh, update and finish all just call notifyChanged.
     */
    public final void refresh() {
        notifyChanged();
    }

    public final void update() {
        notifyChanged();
    }

    public final void finish() {
        notifyChanged();
    }
}
