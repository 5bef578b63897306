package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialog fragments: the hosting activity, the arguments, the view model
 * plumbing of the host, and padding for the system bars.
 */
public abstract class BaseDialogFragment2 extends DialogFragment {

    /** The arguments the dialog was created with, read in onCreate. */
    public Bundle arguments = new Bundle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) arguments = getArguments();
    }

    public final HostActivity getHostActivity() {
        return (HostActivity) requireActivity();
    }

    public final ModelStore getModelStore() {
        return getHostActivity().getModelStore();
    }

    public final ModelFactory getModelFactory() {
        return new ModelFactory() {
        };
    }

    public final CreationExtras getCreationExtras() {
        return getHostActivity().getCreationExtras();
    }

    /**
     * Pads the view by the system bar insets: the top one when top is set, the bottom one when
     * bottom is set, and the sides always.
     */
    public final void applyInsets(final View view, final boolean top, final boolean bottom) {
        final int left = view.getPaddingLeft();
        final int right = view.getPaddingRight();
        final int topPad = view.getPaddingTop();
        final int bottomPad = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            final Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            v.setPadding(left + bars.left, topPad + (top ? bars.top : 0), right + bars.right, bottomPad + (bottom ? bars.bottom : 0));
            return windowInsets;
        });
        ViewCompat.requestApplyInsets(view);
    }

    public final void applyInsetsPadding(final View view, final boolean top, final boolean bottom) {
        applyInsets(view, top, bottom);
    }
}
