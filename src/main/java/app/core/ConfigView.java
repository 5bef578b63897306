/*
 * Lays out a vertical column: the activity's settings form in a scroll view when prefBuilder is
 * set, the frame taking the remaining height, and a full-width OK button that hands the click to
 * onConfirm or else finishes the activity.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import at.mivania.android.planets.liveWallpaper.earth.EarthWallpaperConfigureActivity;

/**
 * The settings screen of a live wallpaper: the settings form above the preview frame and a
 * button that confirms the settings.
 */
public final class ConfigView extends LinearLayout {

    public final Activity activity;
    public final Object frame;
    public final Object onConfirm;

    public ConfigView(EarthWallpaperConfigureActivity activity, Object frame, Object onConfirm) {
        super(activity);
        this.activity = activity;
        this.frame = frame;
        this.onConfirm = onConfirm;
        setOrientation(VERTICAL);
        if (activity.prefBuilder != null) {
            final ScrollView scroll = new ScrollView(activity);
            final View form = activity.prefBuilder.getView();
            // A view can have only one parent, so the form is detached from any earlier one before
            // it goes into the new scroll view.
            if (form.getParent() instanceof ViewGroup) ((ViewGroup) form.getParent()).removeView(form);
            scroll.addView(form);
            addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (frame instanceof View) {
            // Height 0 with weight 1 gives the frame whatever height the form and button leave
            // over.
            addView((View) frame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        final Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            // A click listener gets the button view and a Runnable is run; any other value, null
            // included, just closes the activity.
            if (onConfirm instanceof View.OnClickListener) ((View.OnClickListener) onConfirm).onClick(v);
            else if (onConfirm instanceof Runnable) ((Runnable) onConfirm).run();
            else activity.finish();
        });
        addView(ok, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
