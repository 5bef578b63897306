package at.mivania.android.planets;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The linked resources: the app's theme inflates the widget layout, and the help page the help screen
 * loads resolves through the app's R. (A plain Application hosts this until PlanetsApp is in the build.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void themeInflatesTheWidgetLayoutAndTheHelpPageLoads() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View widget = LayoutInflater.from(context).inflate(R.layout.smp_appwidget, null);
        assertNotNull(widget.findViewById(R.id.update));
        try (InputStream in = context.getResources().openRawResource(R.raw.help_widgets)) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<"));
        }
    }
}
