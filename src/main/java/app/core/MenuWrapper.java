/*
 * Adapts the app's InternalMenu to the Android Menu interface by forwarding each call to the
 * wrapped menu with the same arguments and returning its result. The item-returning calls (the
 * four add overloads, findItem and getItem) pass their result through wrap, which hands back the
 * same object, so callers receive the inner menu's own items. Submenus come back directly, without
 * going through wrap. The wrapper keeps no menu state of its own, so every change is made on, and
 * seen through, the inner menu.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

/**
 * An Android menu over the app's own menu; every call goes to that menu, and its items are handed
 * out as they are.
 */
public final class MenuWrapper implements Menu {
    public final Context context;
    /**
     * The menu that receives every call; a change made on it directly is also seen through this
     * wrapper.
     */
    public final InternalMenu menu;

    public MenuWrapper(Context context, InternalMenu menu) {
        this.context = context;
        this.menu = menu;
    }

    /**
     * Returns its argument untouched, null included, so whatever the inner menu returns reaches
     * the caller; it is the one point that all item-returning methods share.
     */
    public MenuItem wrap(MenuItem item) {
        return item;
    }

    @Override public MenuItem add(CharSequence title) { return wrap(this.menu.add(title)); }

    @Override public MenuItem add(int titleRes) { return wrap(this.menu.add(titleRes)); }

    @Override public MenuItem add(int groupId, int itemId, int order, CharSequence title) { return wrap(this.menu.add(groupId, itemId, order, title)); }

    @Override public MenuItem add(int groupId, int itemId, int order, int titleRes) { return wrap(this.menu.add(groupId, itemId, order, titleRes)); }

    @Override public SubMenu addSubMenu(CharSequence title) { return this.menu.addSubMenu(title); }

    @Override public SubMenu addSubMenu(int titleRes) { return this.menu.addSubMenu(titleRes); }

    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) { return this.menu.addSubMenu(groupId, itemId, order, title); }

    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) { return this.menu.addSubMenu(groupId, itemId, order, titleRes); }

    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
        return this.menu.addIntentOptions(groupId, itemId, order, caller, specifics, intent, flags, outSpecificItems);
    }

    /**
     * Removal, group, shortcut and mode calls are forwarded unchanged, so their effects and return
     * values are whatever the inner menu decides.
     */
    @Override public void removeItem(int id) { this.menu.removeItem(id); }

    @Override public void removeGroup(int groupId) { this.menu.removeGroup(groupId); }

    @Override public void clear() { this.menu.clear(); }

    @Override public void setGroupCheckable(int group, boolean checkable, boolean exclusive) { this.menu.setGroupCheckable(group, checkable, exclusive); }

    @Override public void setGroupVisible(int group, boolean visible) { this.menu.setGroupVisible(group, visible); }

    @Override public void setGroupEnabled(int group, boolean enabled) { this.menu.setGroupEnabled(group, enabled); }

    @Override public boolean hasVisibleItems() { return this.menu.hasVisibleItems(); }

    @Override public MenuItem findItem(int id) { return wrap(this.menu.findItem(id)); }

    @Override public int size() { return this.menu.size(); }

    @Override public MenuItem getItem(int index) { return wrap(this.menu.getItem(index)); }

    @Override public void close() { this.menu.close(); }

    @Override public boolean performShortcut(int keyCode, KeyEvent event, int flags) { return this.menu.performShortcut(keyCode, event, flags); }

    @Override public boolean isShortcutKey(int keyCode, KeyEvent event) { return this.menu.isShortcutKey(keyCode, event); }

    @Override public boolean performIdentifierAction(int id, int flags) { return this.menu.performIdentifierAction(id, flags); }

    @Override public void setQwertyMode(boolean isQwerty) { this.menu.setQwertyMode(isQwerty); }
}
