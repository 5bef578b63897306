/*
 * Supplies the widget configuration base activity with a generic WidgetSettingsPage and a new
 * SolarSystemWidgetProvider through its two factory overrides.
 */
package at.mivania.android.planets.gui.settings.widget;

import at.mivania.android.planets.SolarSystemWidgetProvider;

import app.core.AppUtils;
import app.core.WidgetConfigActivity;
import app.core.WidgetProvider;
import app.core.WidgetSettingsPage;

public final class SolarSystemWidgetConfigure extends WidgetConfigActivity {

	@Override
	public final AppUtils createPage() {
		return new WidgetSettingsPage(this);
	}

	@Override
	public final WidgetProvider createProvider() {
		return new SolarSystemWidgetProvider();
	}
}
