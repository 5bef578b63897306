/*
 * Runnable with two jobs chosen by kind. Kind 0 walks a list of widget entries. For each entry
 * whose key is not already scheduled, or whose check throws, it schedules the entry's class at an
 * interval read from preferences by widget type id. Any other kind resizes a ScaledView to a
 * Dimension multiplied by the view's scale, using new FrameLayout params. What first and second
 * must hold depends on kind, and a mismatched pair fails with a ClassCastException.
 */
package app.core;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Task that either reschedules widget updates or resizes a view.
 */
public final class WidgetUpdateTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public WidgetUpdateTask(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // restart widgets
                final ArrayList<WidgetEntry> first = (ArrayList<WidgetEntry>) this.first;
                final Context second = (Context) this.second;
                for (final WidgetEntry get : first) {
                    boolean flag;
                    try {
                        // If the check throws, the entry counts as not scheduled, so it is
                        // scheduled again rather than skipped.
                        flag = !Unsafes.isScheduled(get.key);
                    } catch (Throwable th) {
                        th.toString();
                        flag = true;
                    }
                    if (flag) {
                        final MultiAdapter holder = get.holder;
                        // Ids not listed keep 30; ids 14, 17, 19, 20 and 18 also default to 30,
                        // and id 15 defaults to 720.
                        int i = 30;
                        switch (((Constants) holder.second).id) {
                            case 14:
                                i = AppPrefs.getFallbackInstance().getInt("widget.sn.updateMins", 30);
                                break;
                            case 15:
                                i = AppPrefs.getFallbackInstance().getInt("widget.ss.updateMins", 720);
                                break;
                            case 17:
                                i = AppPrefs.getFallbackInstance().getInt("widget.dn.updateMins", 30);
                                break;
                            case 19:
                                i = AppPrefs.getFallbackInstance().getInt("widget.lp.updateMins", 30);
                                break;
                            case 20:
                                i = AppPrefs.getFallbackInstance().getInt("widget.mo.updateMins", 30);
                                break;
                            case 18:
                                i = AppPrefs.getFallbackInstance().getInt("widget.gl.updateMins", 30);
                                break;
                        }
                        Unsafes.schedule(second, (Class) get.holder.first, i, true);
                        Objects.toString((Class) get.holder.first);
                    }
                }
                return;
            default:
                final ScaledView aspectRatioImageView = (ScaledView) this.first;
                final Dimension size = (Dimension) this.second;
                // For example, a 200x100 size with scale 1.5 gives 300x150; Math.round sends exact
                // halves up, so 0.5 becomes 1.
                aspectRatioImageView.setLayoutParams(new FrameLayout.LayoutParams(Math.round(size.width * aspectRatioImageView.scale), Math.round(size.height * aspectRatioImageView.scale)));
                return;
        }
    }
}
