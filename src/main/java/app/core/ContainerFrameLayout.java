/*
 * FrameLayout subclass built from a Context that adds no behaviour of its own.
 */
package app.core;

import android.content.Context;
import android.widget.FrameLayout;

public final class ContainerFrameLayout extends FrameLayout {
    public ContainerFrameLayout(Context ctx) {
        super(ctx);
    }
}
