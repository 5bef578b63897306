package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.TreeMap;

/**
 * An information dialog: a header (title, icon, an optional image and a line of text) over a list
 * of sections that subclasses fill. Rows with an action in actions (keyed by row id) run it when
 * tapped. The dialog, the event listener and the directions are the section itself and its
 * actions, under the names callers use.
 */
public abstract class InfoSection {
    public final HostActivity activity;
    public final CharSequence title;
    public final Drawable icon;
    public final boolean compact;
    public final boolean showTitle;
    public final TreeMap actions = new TreeMap();
    public final TreeMap activeDirections = this.actions;
    public final EclipseTextBuilder sections;
    public final EclipseTextBuilder rows;
    public final InfoSection dialog = this;
    public final InfoSection mEventListener = this;
    public final TextView header;
    public final ImageView image;
    public Dialog shown = null;

    public InfoSection(HostActivity activity, CharSequence title, Drawable icon, boolean compact, boolean showTitle) {
        this.activity = activity;
        this.title = title;
        this.icon = icon;
        this.compact = compact;
        this.showTitle = showTitle;
        this.sections = new EclipseTextBuilder(activity);
        this.rows = this.sections;
        this.header = new TextView(activity);
        this.image = new ImageView(activity);
        this.image.setAdjustViewBounds(true);
    }

    /**
     * Adds the rows of the body.
     */
    public abstract void populate(EclipseTextBuilder rows);

    /**
     * Sets the header text.
     */
    public abstract void populateHeader(EclipseTextBuilder rows);

    public final boolean isCompact() {
        return this.compact;
    }

    public final void setText(CharSequence text) {
        this.header.setText(text);
    }

    public final void setImage(Uri uri) {
        this.image.setImageURI(uri);
    }

    /**
     * Fills the header and the sections again.
     */
    public final void refresh() {
        this.sections.entries.clear();
        populateHeader(this.sections);
        populate(this.sections);
        this.sections.notifyChanged();
    }

    /**
     * Makes rows with actions tappable: listener runs the action of the tapped row.
     */
    public final void dispatch(Object listener) {
        this.sections.setOnItemClickListener((AdapterView.OnItemClickListener) listener);
    }

    /**
     * The dialog's content: header, image and sections.
     */
    public final LinearLayout createContent() {
        LinearLayout layout = new LinearLayout(this.activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (android.view.View view : new android.view.View[]{this.header, this.image, this.sections.view}) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        layout.addView(this.header);
        layout.addView(this.image);
        layout.addView(this.sections.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public final Dialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity).setView(createContent())
                .setPositiveButton(android.R.string.ok, null);
        if (this.showTitle) {
            builder.setTitle(this.title).setIcon(this.icon);
        }
        return builder.create();
    }

    public final void show() {
        this.shown = createDialog();
        this.shown.show();
    }
}
