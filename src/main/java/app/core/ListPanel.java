/*
 * Builds a vertical layout with a spinner of page titles on top and a frame that fills the rest of
 * the height. Each added page is stored with its title at the same index, so a spinner position is
 * also a page index. Choosing a title calls show, which moves that page into the frame. The first
 * page added is shown right away.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;

/** Pages chosen from a drop-down list of their titles above them. */
public final class ListPanel implements PagePanel, ScreenSource, AdapterView.OnItemSelectedListener {
    public final Context context;
    public final ArrayList<View> pages = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();
    public final LinearLayout layout;
    public final Spinner spinner;
    public final FrameLayout frame;

    public ListPanel(Context context) {
        this.context = context;
        this.layout = new LinearLayout(context);
        this.layout.setOrientation(LinearLayout.VERTICAL);
        this.spinner = new Spinner(context);
        this.frame = new FrameLayout(context);
        this.layout.addView(this.spinner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 gives the frame all the height the spinner leaves.
        this.layout.addView(this.frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        this.spinner.setOnItemSelectedListener(this);
    }

    @Override
    public final ListPanel addPage(View page, int titleRes) {
        // The title is resolved from the resource once, here, and a page added this way gets no
        // icon.
        return addListPage(page, this.context.getString(titleRes), null);
    }

    @Override
    public final ListPanel addListPage(View page, String title, Drawable icon) {
        this.pages.add(page);
        this.titles.add(title);
        // The adapter is rebuilt on every add so the spinner lists the new title.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.context, android.R.layout.simple_spinner_item, this.titles);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinner.setAdapter(adapter);
        // Only the first page is shown directly; later pages appear when their title is chosen.
        if (this.pages.size() == 1) {
            show(0);
        }
        return this;
    }

    @Override
    public final View getView() {
        return this.layout;
    }

    public final void show(int index) {
        // Clearing the frame first keeps at most one page in it; an out-of-range index leaves the
        // frame empty.
        this.frame.removeAllViews();
        if (index >= 0 && index < this.pages.size()) {
            View page = this.pages.get(index);
            // A view can have only one parent, so a page still attached to another group is
            // detached first, or addView would throw IllegalStateException.
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            this.frame.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        show(position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
