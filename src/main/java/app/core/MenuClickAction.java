/*
 * Opens its uri in whichever activity handles ACTION_VIEW when the menu item is clicked.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

/**
 * Kind 2: the item opens the uri in a browser.
 */
public final class MenuClickAction implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final HostActivity activity;
    public final Uri uri;

    public MenuClickAction(int kind, HostActivity activity, Uri uri) {
        this.kind = kind;
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Starting the intent can throw, for example when no app handles the uri; the error is
        // shown in a dialog.
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, this.uri));
        } catch (Exception e) {
            DialogUtils.showExceptionDialog(this.activity, e);
        }
        // Returns true either way, so the click counts as handled.
        return true;
    }
}
