package app.core;

import android.graphics.drawable.Drawable;

import java.text.DateFormat;
import java.util.Date;

/**
 * A pin for one eclipse event at its point on the path; its title is the event's time.
 */
public final class PointTag extends MapItem {
    public final Drawable icon;
    public final EclipseEvent event;

    public PointTag(Drawable icon, EclipseEvent event, double[] point) {
        super(point[0], point[1]);
        this.icon = icon;
        this.event = event;
    }

    @Override
    public String getTitle() {
        try {
            return DateFormat.getDateTimeInstance().format(new Date(event.bodyContext.getTime().getMillis()));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }
}
