/*
 * ViewBase subclass that holds its ViewHost owner, reads the owner's state value, then leaves view
 * creation to ViewBase.
 */
package app.core;

import android.view.View;

public final class BoundView extends ViewBase {
    public final ViewHost owner;

    public BoundView(final ViewHost owner) {
        this.owner = owner;
    }

    @Override
    public final View createView(ViewSpec viewSpec) {
        Object value = this.owner.state.value;
        return super.createView(viewSpec);
    }
}
