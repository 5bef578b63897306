package app.core;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import at.mivania.android.planets.R;

/**
 * Configure screen of a home screen widget: shows the widget's settings page, stores it when
 * confirmed and updates the widget. Opened without a widget id it edits the defaults of all
 * widgets of the type.
 */
public abstract class WidgetConfigActivity extends BaseActivity {

    public Integer widgetId = null;
    public AppUtils page = null;

    public WidgetConfigActivity() {
        super(false, false);
    }

    public abstract AppUtils createPage();

    public abstract WidgetProvider createProvider();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        final int id = extras != null
                ? extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                : AppWidgetManager.INVALID_APPWIDGET_ID;
        widgetId = id != AppWidgetManager.INVALID_APPWIDGET_ID ? Integer.valueOf(id) : null;
        // Leaving without confirming does not add the widget.
        setResult(RESULT_CANCELED, resultIntent());

        page = createPage();
        final Configuration2 form = page.buildPreferences();
        page.setMinZoom(widgetId);

        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(form.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        final Button done = new Button(this);
        done.setText(R.string.done);
        done.setOnClickListener(v -> confirm());
        layout.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        completeSetup();
    }

    private Intent resultIntent() {
        final Intent result = new Intent();
        if (widgetId != null) result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId.intValue());
        return result;
    }

    /** Stores the settings, redraws the widget and closes the screen. */
    public final void confirm() {
        page.setMaxZoom(widgetId);
        if (widgetId != null) {
            createProvider().onUpdate(this, AppWidgetManager.getInstance(this), new int[] { widgetId });
        }
        setResult(RESULT_OK, resultIntent());
        finish();
    }
}
