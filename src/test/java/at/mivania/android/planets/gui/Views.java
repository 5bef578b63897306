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

    static View first(View view, Class<?> type) {
        return find(view, type::isInstance);
    }
}
