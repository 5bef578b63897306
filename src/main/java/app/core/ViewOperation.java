package app.core;

import android.view.View;

/**
 * A pending change of a fragment's view: the fragment and the state its view is to end in
 * (0 removed, 2 visible, 3 gone, 4 invisible).
 */
public final class ViewOperation {
    /** The fragment a change is for: view is its root view, null once it has none. */
    public static final class FragmentRef {
        public View view;

        public FragmentRef(View view) {
            this.view = view;
        }
    }

    public final FragmentRef fragment;
    public int state;

    public ViewOperation(FragmentRef fragment, int state) {
        this.fragment = fragment;
        this.state = state;
    }
}
