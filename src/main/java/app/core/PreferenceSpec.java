/*
 * Wraps a settings-form button that runs a click action and keeps no stored preference value.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * A button of a settings form that runs an action.
 */
public final class PreferenceSpec extends ViewWrapper implements ViewLayer {
    public final Button view;

    public PreferenceSpec(Context context, String label, View.OnClickListener action) {
        super(null);
        this.view = new Button(context);
        this.view.setText(label);
        this.view.setOnClickListener(action);
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public String getKey() {
        // Returns null because the button has no preference key; it only triggers its action.
        return null;
    }

    @Override
    public boolean isVisible() {
        // Counts as visible only when the button itself is VISIBLE. INVISIBLE and GONE both count
        // as hidden.
        return this.view.getVisibility() == View.VISIBLE;
    }
}
