/*
 * Runs when an action bar container animation ends. Type 0 finishes a hide by resetting
 * translation, hiding the container, ending any action mode and re-requesting window insets; any
 * other type only clears the animator and re-lays out the container.
 */
package app.core;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public final class ActionBarHideTask extends AnimatorCallback {
 
  public final ActionBarController presenter;
 public final int type;
  
  
  @Override
  public final void onAnimationEnd() {
    if(type==0){
    // Offsets are reset only in overlay mode with a content view, so the next show starts from
    // zero translation.
    if (presenter.overlayMode && presenter.contentView != null) {
        presenter.contentView.setTranslationY(0.0F);
        presenter.container.setTranslationY(0.0F);
    }
    presenter.container.setVisibility(View.GONE);
    presenter.container.setTransitioning(false);
    presenter.animator = null;
    GenericWrapper actionMode = presenter.actionMode;
     if (actionMode != null) {
        // The mode is destroyed with its callback, then both fields are cleared so it is not
        // destroyed again.
        actionMode.destroyActionMode(presenter.actionModeCallback);
        presenter.actionModeCallback = null;
        presenter.actionMode = null;
    }
    ActionBarOverlayLayout overlay = presenter.overlayLayout;
    if (overlay != null) {
        WeakHashMap tags = ViewCompatHolder.tags;
        InsetsCompat.requestApplyInsets(overlay);
    }}else{
      presenter.animator = null;
      presenter.container.requestLayout();
    }
  }
  public ActionBarHideTask(ActionBarController presenter, int type) {
    super();
this.type = type;
		this.presenter = presenter;
  }
}
