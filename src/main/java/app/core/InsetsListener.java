package app.core;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import at.mivania.util.gui.control.fam.FooterBehavior;

/**
 * Takes the window insets of a view. Kind 0: the moons view keeps the bottom inset out of its
 * drawing. Kind 2 and others: the view is drawn again. With a footer: the content keeps clear of
 * the system bar on the footer's side. Kinds 12 (a screen's layout) and 13 (a full-screen dialog), set through
 * ViewCompat where the app is drawn edge to edge: the view keeps clear of the system bars.
 */
public final class InsetsListener implements View.OnApplyWindowInsetsListener, OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;
    public final Placement placement;
    public final FooterBehavior behavior;

    public InsetsListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.placement = null;
        this.behavior = null;
    }

    public InsetsListener(int kind) {
        this(kind, null);
    }

    public InsetsListener(FooterLayout footer, Placement placement, FooterBehavior behavior) {
        this.kind = 1;
        this.target = footer;
        this.placement = placement;
        this.behavior = behavior;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        switch (this.kind) {
            case 0:
                ((MoonsView) this.target).bottomInset = insets.getSystemWindowInsetBottom();
                view.invalidate();
                return insets;
            case 1:
                if (this.behavior != null && this.behavior.atBottom) {
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insets.getSystemWindowInsetBottom());
                } else {
                    view.setPadding(view.getPaddingLeft(), insets.getSystemWindowInsetTop(), view.getPaddingRight(), view.getPaddingBottom());
                }
                return insets;
            default:
                view.invalidate();
                return insets;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
