/*
 * A LinearLayout base that holds a RootBinding. Subclasses bind and unbind the root, while
 * setRootView only stores the reference and calls neither method.
 */
package app.core;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class ContentLayout extends LinearLayout {
    public RootBinding root;

    public ContentLayout(Context context) {
        super(context);
    }

    public abstract void bindRoot(RootBinding root);
    public abstract void unbindRoot(RootBinding root);

    public final void setRootView(RootBinding root) {
        this.root = root;
    }

}
