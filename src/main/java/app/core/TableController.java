package app.core;

import android.content.Context;

import at.mivania.android.planets.R;

import java.util.List;

/**
 * Holds the eclipse table of a screen: its style and cells. A tap on a row is handed to the
 * listener (a View.OnClickListener) with the row index as the tapped view's tag.
 */
public final class TableController {
    public final EclipseBaseActivity activity;
    public final Object listener;
    public final Content content = new Content();
    public TableFormat format = null;

    /** The style and the cells, shared with the views that draw the table. */
    public static final class Content {
        public final TableStyle style = new TableStyle();
        public final TableData data = new TableData();
    }

    public TableController(EclipseBaseActivity activity, Object listener) {
        this.activity = activity;
        this.listener = listener;
        this.content.data.style = this.content.style;
        this.content.data.listener = listener;
    }

    public final void applyFormat(Context context, TableFormat format) {
        this.format = format;
        this.content.data.setHeaders(context.getString(R.string.maximumEclipse), context.getString(R.string.eclipses), "",
                context.getString(R.string.magnitude), context.getString(R.string.location));
    }

    public final void populate(Context context, List rows) {
        this.content.data.setRows(rows);
    }
}
