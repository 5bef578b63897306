/*
 * Supplies the widget configuration base activity with a PlanetarySystemWidgetSettings page, in
 * place of the generic WidgetSettingsPage, and a new PlanetarySystemWidgetProvider.
 */
package at.mivania.android.planets.gui.settings.widget;

import at.mivania.android.planets.PlanetarySystemWidgetProvider;

import app.core.AppUtils;
import app.core.PlanetarySystemWidgetSettings;
import app.core.WidgetConfigActivity;
import app.core.WidgetProvider;

public final class PlanetarySystemWidgetConfigure extends WidgetConfigActivity {

	@Override
	public final AppUtils createPage() {
		return new PlanetarySystemWidgetSettings(this);
	}

	@Override
	public final WidgetProvider createProvider() {
		return new PlanetarySystemWidgetProvider();
	}
}
