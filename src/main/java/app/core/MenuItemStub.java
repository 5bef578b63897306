package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

import androidx.appcompat.view.menu.ActionMenuItem;

/**
 * The home item of a toolbar that stands as the action bar, handed to the window callback when
 * the navigation button is pressed; its title, modifiers and flags are set after it is made.
 */
public final class MenuItemStub extends ActionMenuItem {
    public Context context;
    public CharSequence title;
    public int numericModifiers;
    public int alphabeticModifiers;
    public ColorStateList iconTintList;
    public PorterDuff.Mode iconTintMode;
    public boolean hasIconTint;
    public boolean hasIconTintMode;
    /** 16: enabled. */
    public int flags;

    public MenuItemStub() {
        super(null, 0, android.R.id.home, 0, 0, null);
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public int getNumericModifiers() {
        return numericModifiers;
    }

    @Override
    public int getAlphabeticModifiers() {
        return alphabeticModifiers;
    }

    @Override
    public boolean isEnabled() {
        return (flags & 16) != 0;
    }
}
