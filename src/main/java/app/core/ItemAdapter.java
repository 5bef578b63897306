/*
 * Feeds a RecyclerView from a list of ListItem rows held in `items`, drawing each one as a card
 * view. RecyclerView asks for the count, ids and view type, builds holders through
 * onCreateViewHolder, and fills them in onBindViewHolder. Bad positions and wrong element types
 * are caught, giving id -1 or view type 0 instead of an exception.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// 项目列表适配器

public final class ItemAdapter extends RecyclerView.Adapter {

    /**
     * Only its `animate` flag is read here, once per bind, to decide whether the row slides in.
     */
    public final EclipseTextBuilder host;

    /**
     * Rows are read from this list by adapter position and cast to ListItem on each read, so any
     * other element type turns into a caught exception or a ClassCastException on bind.
     */
    public final ArrayList items = new ArrayList<>();

    /**
     * Held weakly so the adapter does not keep the Context alive; get() can return null once it
     * has been collected.
     */
    public final WeakReference context;

    public ItemAdapter(EclipseTextBuilder host, Context context) {
        this.host = host;
        this.context = new WeakReference(context);

        // Inside the constructor no observer can be registered yet, so the else branch runs and
        // stable ids are switched off.
        if (this.hasObservers()) {
            throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        } else {
            this.setHasStableIds(false);
            return;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // An out-of-range position or a non-ListItem element gives -1, which is
        // RecyclerView.NO_ID.
        try {
            return ((ListItem) this.items.get(position)).id;
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        try {
            ((ListItem) this.items.get(position)).getClass();
        } catch (Exception e) {
        }
        // Every position gets type 0, whether or not the lookup above succeeds.
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewGroup view = ((ItemViewHolder) holder).view;
        ((ItemView) view).bind((ListItem) this.items.get(position), position);
        // The slide-in animation is loaded and started again on every bind, including rebinds of
        // rows already on screen.
        if (this.host.animate) {
            ((ItemView) view).getItemView().startAnimation(AnimationUtils.loadAnimation((Context) this.context.get(), android.R.anim.slide_in_left));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ItemView itemView;
        Context context = (Context) this.context.get();
        // getItemViewType in this adapter reports 0 for every position, so with those types this
        // comparison fails and a PlanetCardView is built.
        if (viewType == 0x12345678) {
            itemView = new AltItemView(context);
        } else {
            itemView = new PlanetCardView(context);
        }
        return new ItemViewHolder(itemView);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        int position = ((ItemViewHolder) viewHolder).getBindingAdapterPosition();
        // As in getItemViewType: a holder whose rows changed has no position (-1) or one past the
        // end, and then there is nothing to look up.
        try {
            ((ListItem) ItemAdapter.this.items.get(position)).getClass();
        } catch (Exception e) {
        }
    }
}
