/*
 * Wraps another drawable's ConstantState so that each drawable it creates is a StateDrawable
 * around a fresh drawable from the wrapped state. The three newDrawable overloads differ only in
 * whether resources and a theme are passed on. The configuration and theme queries are forwarded
 * to the wrapped state unchanged.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableStateWrapper extends Drawable.ConstantState {
    public final Drawable.ConstantState wrapped;

    public DrawableStateWrapper(Drawable.ConstantState constantState) {
        this.wrapped = constantState;
    }

    @Override
    public final int getChangingConfigurations() { return this.wrapped.getChangingConfigurations(); }

    @Override
    public final Drawable newDrawable() {
        StateDrawable drawable = new StateDrawable(null, 0);
        drawable.drawable = this.wrapped.newDrawable();
        // The inner drawable's callback is set to the StateDrawable's callback object as soon as
        // it is created.
        drawable.drawable.setCallback(drawable.callback);
        return drawable;
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        StateDrawable drawable = new StateDrawable(null, 0);
        drawable.drawable = this.wrapped.newDrawable(resources);
        drawable.drawable.setCallback(drawable.callback);
        return drawable;
    }

    @Override
    public final Drawable newDrawable(Resources res, Resources.Theme theme) {
        StateDrawable drawable = new StateDrawable(null, 0);
        drawable.drawable = this.wrapped.newDrawable(res, theme);
        drawable.drawable.setCallback(drawable.callback);
        return drawable;
    }

    @Override
    public final boolean canApplyTheme() { return this.wrapped.canApplyTheme(); }
}
