package app.core;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import at.mivania.android.planets.R;

/**
 * The information dialog of one body: a toolbar with the title (and a Wikipedia action once a uri
 * is set) above a scrolling column of sections. Subclasses fill the column in populate().
 */
public class BodyDialog {

    public final HostActivity activity;
    public final CharSequence title;
    public final DialogBuilder builder;
    public final LinearLayout contentView;
    public final LinearLayout column;
    public Uri uri;
    public boolean populated;

    public BodyDialog(HostActivity activity, CharSequence title) {
        this.activity = activity;
        this.title = title;
        ToolbarDialogBuilder toolbarBuilder = new ToolbarDialogBuilder(activity);
        toolbarBuilder.toolbar.setTitle(title);
        this.builder = toolbarBuilder;
        Context context = activity;
        float density = context.getResources().getDisplayMetrics().density;
        this.column = new LinearLayout(context);
        this.column.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16.0f * density);
        this.column.setPadding(pad, pad / 2, pad, pad / 2);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(this.column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.contentView = new LinearLayout(context);
        this.contentView.setOrientation(LinearLayout.VERTICAL);
        this.contentView.addView(toolbarBuilder.toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.contentView.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /** Adds the Wikipedia action for uri to the toolbar (shown as an action, not in the overflow). */
    public void setUri(Uri uri) {
        this.uri = uri;
        if (uri != null && builder instanceof ToolbarDialogBuilder) {
            ToolbarDialogBuilder toolbarBuilder = (ToolbarDialogBuilder) builder;
            Menu menu = toolbarBuilder.toolbar.getMenu();
            MenuUtils.addItem(toolbarBuilder.getContext(), menu, "Wikipedia",
                    EphemerisProvider.getDrawable(toolbarBuilder.getContext(), R.drawable.wikipedia_xml_24dp),
                    new MenuClickAction(2, activity, uri)).setShowAsAction(2);
        }
    }

    /** Fills the column; the base dialog has nothing to add. */
    public void populate(LinearLayout column) {
    }

    /** Adds a section: a bold header line and its text (links in it are clickable). */
    public final TextView addSection(CharSequence header, CharSequence text) {
        Context context = column.getContext();
        if (header != null) {
            TextView head = new TextView(context);
            head.setText(header);
            head.setTypeface(head.getTypeface(), android.graphics.Typeface.BOLD);
            column.addView(head);
        }
        TextView body = new TextView(context);
        body.setText(text);
        body.setMovementMethod(LinkMovementMethod.getInstance());
        column.addView(body);
        return body;
    }

    public Dialog createDialog() {
        if (!populated) {
            populated = true;
            populate(column);
        }
        Dialog dialog = builder.setView(contentView).setPositiveButton(R.string.close, null).create();
        DialogUtils.applyRoundedBackground(dialog);
        return dialog;
    }
}
