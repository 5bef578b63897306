/*
 * A plain View whose getWindowSystemUiVisibility always reports 0, whatever flags the window
 * actually has.
 */
package app.core;

import android.content.Context;
import android.view.View;

public final class EmptyView extends View {
    public EmptyView(Context context) {
        super(context);
    }

    @Override
    public final int getWindowSystemUiVisibility() {
        return 0;
    }
}
