/*
 * Mutable panel state with no behaviour: menu and presenter objects, two views, a saved Bundle,
 * five flags and left, top, right and bottom bounds, all read and written directly.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

public final class ViewState {
    public DecorLayout popup;
    public ListMenuPresenter presenter;
    public MenuBuilder menuBuilder;
    public View firstView;
    public View secondView;
    public PanelContext state;
    public Bundle savedState;
    public boolean isReady;
    public boolean keepOpen;
    public boolean isActive;
    public boolean isDirty;
    public boolean isSaved;
    public int left;
    public int top;
    public int right;
    public int bottom;
}
