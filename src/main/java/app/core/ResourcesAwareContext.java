/*
 * Declares an abstract ContextWrapper created with a null base, plus a static check that reads a
 * Context's resources when they are not TintAwareResources; SDK_INT is fixed at zero.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class ResourcesAwareContext extends ContextWrapper {
    public static final Object sentinel = null;
    public static final int SDK_INT;

    static {
        SDK_INT = 0;
    }

    protected ResourcesAwareContext() {
        super(null);
    }

    public static void checkResources(Context base) {
        if (!(base.getResources() instanceof TintAwareResources)) {
            // only touches the resources and the support flag; nothing is replaced
            base.getResources();
            int level = ResourceSupport.LEVEL;
        }
    }
}
