package at.mivania.android.planets.gui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Predicate;

/** Finds a view in a screen's tree: the first, depth first, that matches. */
final class Views {
    private Views() {
    }

    static View find(View view, Predicate<View> matches) {
        if (matches.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), matches);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first text that starts with the given one. */
    static View find(View view, String text) {
        return find(view, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(text));
    }

    /** The screen's window, measured and laid out as a 1080 x 1920 screen shows it. */
    static View laidOut(android.app.Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    static View first(View view, Class<?> type) {
        return find(view, type::isInstance);
    }
}
