package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Pages side by side that are swiped one at a time, like a view pager. */
public class PagerView extends FrameLayout implements PageController {
    public final RecyclerView recyclerView;
    public final PagerLayoutManager layoutManager;
    public final ArrayList<View> pages = new ArrayList<>();
    public final ArrayList<CharSequence> titles = new ArrayList<>();
    public final AccessibilityProvider accessibilityProvider = new AccessibilityProvider(this);
    public int offscreenPageLimit = -1;

    /** Ties the accessibility information of the pages to their pager. */
    public static final class AccessibilityProvider {
        public final Object owner;

        public AccessibilityProvider(Object owner) {
            this.owner = owner;
        }
    }

    public PagerView(Context context) {
        super(context);
        this.recyclerView = new RecyclerView(context);
        this.layoutManager = new PagerLayoutManager(this);
        this.layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                FrameLayout holder = new FrameLayout(parent.getContext());
                holder.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(holder) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                FrameLayout frame = (FrameLayout) holder.itemView;
                frame.removeAllViews();
                View page = PagerView.this.pages.get(position);
                if (page.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                frame.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            @Override
            public int getItemCount() {
                return PagerView.this.pages.size();
            }
        });
        new PagerSnapHelper().attachToRecyclerView(this.recyclerView);
        addView(this.recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final PagerView addPage(View page, CharSequence title) {
        this.pages.add(page);
        this.titles.add(title);
        this.recyclerView.getAdapter().notifyItemInserted(this.pages.size() - 1);
        return this;
    }

    @Override
    public PagerView addPage(View page, int titleRes, int iconRes) {
        return addPage(page, getContext().getString(titleRes));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getFrontIndex() {
        View child = this.recyclerView.getChildCount() > 0 ? this.recyclerView.getChildAt(0) : null;
        if (child == null) {
            return 0;
        }
        int position = this.recyclerView.getChildAdapterPosition(child);
        return Math.max(0, position);
    }

    @Override
    public void setFrontIndex(int index) {
        if (index >= 0 && index < this.pages.size()) {
            this.recyclerView.scrollToPosition(index);
        }
    }

    public final int getOffscreenPageLimit() {
        return this.offscreenPageLimit;
    }

    /** The width of one page (the pages run across). */
    public final int getPageSize() {
        return this.recyclerView.getWidth() - this.recyclerView.getPaddingLeft() - this.recyclerView.getPaddingRight();
    }

    public final int getOrientation() {
        return this.layoutManager.getOrientation();
    }
}
