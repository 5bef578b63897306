package app.core;

import android.content.Context;
import android.view.ActionMode;

import java.util.ArrayList;

/**
 * Wraps a framework action mode callback for support action modes: first is the callback,
 * second the context, third the wrappers made so far and fourth the wrapped menus.
 */
public final class Controller {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public Controller(Context context, ActionMode.Callback callback) {
        this.first = callback;
        this.second = context;
        this.third = new ArrayList();
        this.fourth = new WrapperMap();
    }

    /** The wrapper made for this mode before, or a new one. */
    public final ActionModeWrapper getActionModeWrapper(SupportActionMode mode) {
        ArrayList wrappers = (ArrayList) this.third;
        for (Object item : wrappers) {
            ActionModeWrapper wrapper = (ActionModeWrapper) item;
            if (wrapper != null && wrapper.wrapped == mode) {
                return wrapper;
            }
        }
        ActionModeWrapper wrapper = new ActionModeWrapper((Context) this.second, mode);
        wrappers.add(wrapper);
        return wrapper;
    }
}
