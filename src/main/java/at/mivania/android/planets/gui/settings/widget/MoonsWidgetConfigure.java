/*
 * Supplies the widget configuration base activity with a generic WidgetSettingsPage and a new
 * MoonsWidgetProvider through its two factory overrides.
 */
package at.mivania.android.planets.gui.settings.widget;

import at.mivania.android.planets.MoonsWidgetProvider;

import app.core.AppUtils;
import app.core.WidgetConfigActivity;
import app.core.WidgetProvider;
import app.core.WidgetSettingsPage;

public final class MoonsWidgetConfigure extends WidgetConfigActivity {

	@Override
	public final AppUtils createPage() {
		return new WidgetSettingsPage(this);
	}

	@Override
	public final WidgetProvider createProvider() {
		return new MoonsWidgetProvider();
	}
}
