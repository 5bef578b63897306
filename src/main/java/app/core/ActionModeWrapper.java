/*
 * Adapts the app's own action mode to the platform ActionMode type: every overridden setter,
 * getter, invalidate and finish call is forwarded unchanged to the wrapped SupportActionMode, so
 * the wrapper keeps no title, menu or view state of its own. No shown method reads the stored
 * context.
 */
package app.core;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/**
 * An Android action mode over the app's action mode.
 */
public final class ActionModeWrapper extends ActionMode {
    public final Context context;
    /**
     * This is the single target of every forwarded call; if it is null, each overridden method
     * throws NullPointerException.
     */
    public final SupportActionMode wrapped;

    public ActionModeWrapper(Context context, SupportActionMode wrapped) {
        this.context = context;
        this.wrapped = wrapped;
    }

    @Override public void setTitle(CharSequence title) { this.wrapped.setTitle(title); }

    @Override public void setTitle(int resId) { this.wrapped.setTitle(resId); }

    @Override public void setSubtitle(CharSequence subtitle) { this.wrapped.setSubtitle(subtitle); }

    @Override public void setSubtitle(int resId) { this.wrapped.setSubtitle(resId); }

    @Override public void setCustomView(View view) { this.wrapped.setCustomView(view); }

    @Override public void invalidate() { this.wrapped.invalidate(); }

    @Override public void finish() { this.wrapped.finish(); }

    @Override public Menu getMenu() { return this.wrapped.getMenu(); }

    @Override public CharSequence getTitle() { return this.wrapped.getTitle(); }

    @Override public CharSequence getSubtitle() { return this.wrapped.getSubtitle(); }

    @Override public View getCustomView() { return this.wrapped.getCustomView(); }

    @Override public MenuInflater getMenuInflater() { return this.wrapped.getMenuInflater(); }
}
