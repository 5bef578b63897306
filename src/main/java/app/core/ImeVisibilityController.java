/*
 * Shows or hides the soft keyboard for the attached view through its WindowInsetsController. When
 * there is no view or no controller, it falls back to the inherited HostCallbacks behaviour.
 * Hiding registers a temporary controllable-insets listener that shares an AtomicBoolean. If the
 * flag is still false, it calls InputMethodManager.hideSoftInputFromWindow, then removes the
 * listener and asks the controller to hide the ime type. Showing asks the controller to show the
 * ime type and then also runs the superclass showIme.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityController extends HostCallbacks {
    public View view;

    @Override
    public final void hideIme() {
        WindowInsetsController windowInsetsController = null;
        View view = this.view;
        if (view != null) {
            windowInsetsController = view.getWindowInsetsController();
        }
        if (windowInsetsController != null) {
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            ControllableInsetsListener controllableInsetsListener = new ControllableInsetsListener(atomicBoolean);
            windowInsetsController.addOnControllableInsetsChangedListener(controllableInsetsListener);
            // The flag is read straight after the listener is registered, so the
            // InputMethodManager path runs only if the flag has not already been set by then.
            if (!atomicBoolean.get() && view != null) {
                ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            windowInsetsController.removeOnControllableInsetsChangedListener(controllableInsetsListener);
            windowInsetsController.hide(WindowInsets.Type.ime());
            return;
        }
        // Reached only when there is no view or the view has no insets controller.
        super.hideIme();
    }

    @Override
    public final void showIme() {
        View view = this.view;
        if (view != null && Build.VERSION.SDK_INT < 33) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).isActive();
        }
        WindowInsetsController windowInsetsController = null;
        if (view != null) {
            windowInsetsController = view.getWindowInsetsController();
        }
        if (windowInsetsController != null) {
            windowInsetsController.show(WindowInsets.Type.ime());
        }
        super.showIme();
    }

    public ImeVisibilityController(int type, Object host) {
        super(type, host);
    }
}
