/*
 * Lays out the settings screen as a vertical column. The pages view takes all the height the
 * button row leaves, and a right-aligned row holds Cancel and OK. Both buttons share one click
 * listener.
 */
package app.core;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import at.mivania.android.planets.gui.settings.SettingsActivity;

/**
 * The settings screen: the pages above a row with the buttons that close it, with or without
 * storing the entries.
 */
public final class SettingsLayout extends LinearLayout {

    public final Button okButton;
    public final Button cancelButton;

    public SettingsLayout(SettingsActivity host, int paddingDp, PageSwitchListener listener, View pages) {
        super(host);
        setOrientation(VERTICAL);
        // Android throws if a view that already has a parent is added again, so the pages are
        // first taken out of any earlier layout.
        if (pages.getParent() instanceof ViewGroup) ((ViewGroup) pages.getParent()).removeView(pages);
        // A height of 0 with weight 1 gives the pages whatever height the button row does not use.
        addView(pages, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        final LinearLayout buttons = new LinearLayout(host);
        buttons.setOrientation(HORIZONTAL);
        buttons.setGravity(Gravity.END);
        // Converts dp to pixels: paddingDp 8 at density 2.0 gives 16 pixels on each side.
        final int pad = Math.round(host.getResources().getDisplayMetrics().density * paddingDp);
        buttons.setPadding(pad, pad, pad, pad);
        cancelButton = new Button(host);
        cancelButton.setText(android.R.string.cancel);
        // The standard ids button2 and button1 let the shared listener tell Cancel from OK.
        cancelButton.setId(android.R.id.button2);
        cancelButton.setOnClickListener(listener);
        okButton = new Button(host);
        okButton.setText(android.R.string.ok);
        okButton.setId(android.R.id.button1);
        okButton.setOnClickListener(listener);
        // Cancel is added first, so with END gravity OK ends up at the far right.
        buttons.addView(cancelButton);
        buttons.addView(okButton);
        addView(buttons, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
