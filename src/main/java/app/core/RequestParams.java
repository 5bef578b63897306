/*
 * Holds either a view column of paged screens or a task's inputs, depending on the constructor.
 * The context constructor builds a ScrollView around a vertical LinearLayout; addListPage appends
 * a title header and then the page, so each page and its header sit at fixed child positions that
 * setFrontIndex relies on. The TaskFactory constructor leaves the context and views null and only
 * stores the task's owner, keys, inputs and result.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Made with a context, the layout style of the paged screens that shows all pages one below the
 * other in one scrolling column, each under its title. Made by a TaskFactory, a task with its
 * owner, target and the futures it waits for.
 */
public final class RequestParams implements PageController, PagePanel, ScreenSource {
    public final Context context;
    public final ScrollView scroll;
    public final LinearLayout column;
    public final ArrayList<View> pages = new ArrayList<>();
    public int frontIndex;

    public final Object owner;
    public final Object primary;
    public final Object secondary;
    public final Object auxiliary;
    public final List inputs;
    public final Object result;

    public RequestParams(Context context) {
        this.context = context;
        this.scroll = new ScrollView(context);
        this.column = new LinearLayout(context);
        this.column.setOrientation(LinearLayout.VERTICAL);
        this.scroll.addView(this.column, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.owner = null;
        this.primary = null;
        this.secondary = null;
        this.auxiliary = null;
        this.inputs = null;
        this.result = null;
    }

    /**
     * Only for task use: the view methods and createEngine need the context, which is null here.
     */
    public RequestParams(TaskFactory owner, Object primary, Object secondary, Object auxiliary, List inputs, Object result) {
        this.context = null;
        this.scroll = null;
        this.column = null;
        this.owner = owner;
        this.primary = primary;
        this.secondary = secondary;
        this.auxiliary = auxiliary;
        this.inputs = inputs;
        this.result = result;
    }

    /** The script engine of a page loaded in this context. */
    public final NativeJsEngine createEngine() {
        return new NativeJsEngine(this.context, null, null, null, null, null, null, null);
    }

    @Override
    public final RequestParams addPage(View page, int titleRes, int iconRes) {
        // An iconRes of 0 means no icon.
        return addListPage(page, this.context.getString(titleRes), iconRes != 0 ? EphemerisProvider.getDrawable(this.context, iconRes) : null);
    }

    @Override
    public final RequestParams addPage(View page, int titleRes) {
        return addListPage(page, this.context.getString(titleRes), null);
    }

    @Override
    public final RequestParams addListPage(View page, String title, Drawable icon) {
        TextView header = new TextView(this.context);
        // 8 dp in pixels, e.g. density 2.5 gives 20 px on the top and sides and 10 px below.
        int padding = Math.round(this.context.getResources().getDisplayMetrics().density * 8.0F);
        header.setPadding(padding, padding, padding, padding / 2);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setTextColor(Result.getThemeColor(this.context));
        header.setText(title);
        if (icon != null) {
            header.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
            header.setCompoundDrawablePadding(padding);
        }
        // A view can have only one parent; without this, adding a page already shown elsewhere
        // would make addView throw.
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        this.column.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.column.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // pages holds only the page views, so its size is the page count that bounds
        // setFrontIndex.
        this.pages.add(page);
        return this;
    }

    @Override
    public final View getView() {
        return this.scroll;
    }

    @Override
    public final int getFrontIndex() {
        return this.frontIndex;
    }

    /** Scrolls the title of the page with the given index to the top. */
    @Override
    public final void setFrontIndex(int index) {
        // Out-of-range indexes are ignored and leave frontIndex as it was.
        if (index < 0 || index >= this.pages.size()) {
            return;
        }
        this.frontIndex = index;
        // Children alternate header, page, so page i's header is child 2 * i; index 3 gives child
        // 6. This holds only while addListPage is the only thing adding to the column.
        final View header = this.column.getChildAt(2 * index);
        // Posted so the scroll runs after pending layout; getTop is read when the runnable runs.
        this.scroll.post(() -> this.scroll.smoothScrollTo(0, header.getTop()));
    }
}
