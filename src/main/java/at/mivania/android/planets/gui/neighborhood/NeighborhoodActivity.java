/*
 * Puts a NeighborhoodView in as the activity's whole content and carries that view's zoom scale
 * through ScaleData across instance-state save and restore.
 */
package at.mivania.android.planets.gui.neighborhood;

import android.os.Bundle;

import app.core.ScaleData;
import app.core.NeighborhoodView;
import app.core.AtomicHelper;
import app.core.EclipseBaseActivity;

public final class NeighborhoodActivity
    extends EclipseBaseActivity {
  public NeighborhoodView neighborhoodView = null;

  public NeighborhoodActivity() {
    super("nh", true, false, true, true, false);
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AtomicHelper.prepareWindow(this);
    this.neighborhoodView = new NeighborhoodView(this);
    this.setContentView(this.neighborhoodView);
    this.finishSetup();
  }

  @Override
  public final void onRestoreInstanceState(final Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // The view is created in onCreate, so the guard only skips the restore if onCreate failed
    // before the view was assigned.
    if (this.neighborhoodView != null) {
      ScaleData.restoreScale(this.neighborhoodView, savedInstanceState);
    }
  }

  @Override
  public final void onSaveInstanceState(final Bundle outState) {
    // The scale is written before super.onSaveInstanceState so it goes into the same bundle the
    // framework keeps.
    if (this.neighborhoodView != null) {
      ScaleData.saveScale(this.neighborhoodView, outState);
    }
    super.onSaveInstanceState(outState);
  }
}
