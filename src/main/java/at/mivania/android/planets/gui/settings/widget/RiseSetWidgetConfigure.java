package at.mivania.android.planets.gui.settings.widget;

import at.mivania.android.planets.RiseSetWidgetProvider;

import app.core.AppUtils;
import app.core.Binding;
import app.core.WidgetConfigActivity;
import app.core.WidgetProvider;

/**
 * Differs from the sibling widget screens by returning a Binding as its settings page.
 */
public final class RiseSetWidgetConfigure extends WidgetConfigActivity {
   @Override
   public final AppUtils createPage() {
      return new Binding(this);
   }

   @Override
   public final WidgetProvider createProvider() {
      return new RiseSetWidgetProvider();
   }
}
