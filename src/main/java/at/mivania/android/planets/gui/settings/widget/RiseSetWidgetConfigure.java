package at.mivania.android.planets.gui.settings.widget;

import at.mivania.android.planets.RiseSetWidgetProvider;

import app.core.AppUtils;
import app.core.WidgetConfigActivity;
import app.core.WidgetConfigState;
import app.core.WidgetProvider;

/**
 * Differs from the sibling widget screens by returning its own WidgetConfigState settings page.
 */
public final class RiseSetWidgetConfigure extends WidgetConfigActivity {
   @Override
   public final AppUtils createPage() {
      return new WidgetConfigState(this);
   }

   @Override
   public final WidgetProvider createProvider() {
      return new RiseSetWidgetProvider();
   }
}
