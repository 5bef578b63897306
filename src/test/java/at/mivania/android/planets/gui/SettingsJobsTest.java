/*
 * Robolectric tests that change settings and check their effect elsewhere: turning off OpenGL
 * switches which globe screen the main menu opens, and a colour scheme reaches the toolbars of
 * other screens. Geocoding tests point the app at a local HTTP server through the
 * "planets.geocoder.url" system property, set in startServer and cleared in stopServer. Each test
 * fills in status and answer before asking, and the handler records the query in asked. Shared
 * helpers find labelled views across settings pages, click menu entries and return the recorded
 * intent, and draw a screen to read its toolbar colour.
 */
package at.mivania.android.planets.gui;

import static at.mivania.android.planets.gui.Views.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import app.core.GeocodeDialog;
import app.core.RotationMatrix;
import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.globe.GlobeActivity;
import at.mivania.android.planets.gui.globe.GlobeGlActivity;
import at.mivania.android.planets.gui.settings.SettingsActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** A changed setting reaches the start screen, and the location page's geocoding asks a server and shows its answer or error. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {
    private HttpServer server;
    /**
     * The query string of the latest geocoding request, written on the server's thread.
     */
    private String asked;
    /**
     * status and answer are read only when a request arrives, so each test sets them before
     * calling geocode.
     */
    private int status;
    private String answer;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/geocode/search", exchange -> {
            asked = exchange.getRequestURI().getQuery();
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Every geocoding request in a test goes to this server via the system property.
        System.setProperty("planets.geocoder.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Cleared so that later tests are not sent to a stopped server.
        System.clearProperty("planets.geocoder.url");
        server.stop(0);
    }

    private static View onPages(SettingsActivity settings, String text) {
        for (View page : settings.pager.pages) {
            View found = find(page, text);
            if (found != null) {
                return found;
            }
        }
        // Throws an AssertionError naming the missing text instead of returning null.
        throw new AssertionError(text + " on no settings page");
    }

    private static Intent clickMenu(MainActivity main, String label) {
        View item = find(main.getWindow().getDecorView(), label);
        // Climbs from the menu label to the ancestor that handles the click, then returns the
        // intent Robolectric recorded.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void turningOffOpenGlMakesDayAndNightOpenThePlainGlobe() {
        // The controller is kept so the main screen can later be driven through a full stop and
        // restart.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ShadowLooper.idleMainLooper();
        // With default settings, Day and Night opens the OpenGL globe.
        assertEquals(GlobeGlActivity.class.getName(), clickMenu(main, main.getString(R.string.dayAndNight)).getComponent().getClassName());

        Intent open = clickMenu(main, main.getString(R.string.settings));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        Checkable openGl = (Checkable) find(settings.getWindow().getDecorView(), settings.getString(R.string.useOpenGL));
        ((View) openGl).performClick();
        assertFalse(openGl.isChecked());
        // Confirming must finish the settings screen with result code 16385 and leave the key
        // "useOpenGLChanged" in the settings store.
        settings.findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(settings.isFinishing());
        assertEquals(16385, Shadows.shadowOf(settings).getResultCode());
        assertTrue(((Map<?, ?>) RotationMatrix.getSettings().store).containsKey("useOpenGLChanged"));

        // Robolectric does not return results by itself, so the result is handed to main, and the
        // lifecycle restart lets it react as on returning.
        Shadows.shadowOf(main).receiveResult(open, 16385, Shadows.shadowOf(settings).getResultIntent());
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        // Afterwards the menu opens the plain globe, and main has removed the change key.
        assertEquals(GlobeActivity.class.getName(), clickMenu(main, main.getString(R.string.dayAndNight)).getComponent().getClassName());
        assertFalse(((Map<?, ?>) RotationMatrix.getSettings().store).containsKey("useOpenGLChanged"));
    }

    @Test
    public void aChosenColourSchemeColoursTheBarsOfTheLightTheme() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Light theme is clicked before the orange scheme.
        onPages(settings, settings.getString(R.string.useLightTheme)).performClick();
        onPages(settings, settings.getString(R.string.useOrangeTheme)).performClick();
        settings.findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        // A new main screen is built after saving so it starts with the saved theme; the sun and
        // moon screen comes from its menu.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        android.app.Activity sunMoon = Robolectric.buildActivity(at.mivania.android.planets.gui.sunmoon.SunMoonActivity.class,
                clickMenu(main, main.getString(R.string.sunAndMoon))).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(java.util.Arrays.asList(0xFFE07000, 0xFFE07000), java.util.Arrays.asList(barColour(main), barColour(sunMoon)));
    }

    /** The colour the screen's toolbar draws at its start. */
    private static int barColour(android.app.Activity screen) {
        View root = Views.laidOut(screen);
        View bar = Views.first(root, androidx.appcompat.widget.Toolbar.class);
        // The whole screen is drawn into a 1080 x 1920 bitmap, and the pixel 2 px inside the
        // toolbar's top-left corner is taken to avoid its edge.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(picture));
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        return picture.getPixel(at[0] + 2, at[1] + 2);
    }

    /** Opens the location page's geocoding dialog, asks for the address and waits until the server has answered. */
    private Dialog geocode(SettingsActivity settings, String address) throws InterruptedException {
        // Fixed location is clicked before the geocoding entry.
        onPages(settings, settings.getString(R.string.fixedLocation)).performClick();
        onPages(settings, settings.getString(R.string.geocoding)).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(GeocodeDialog.inputId)).setText(address);
        dialog.findViewById(GeocodeDialog.buttonId).performClick();
        ShadowLooper.idleMainLooper();
        // After the search click the latest dialog is a progress dialog; the loop waits up to
        // about five seconds for it to close.
        Dialog computing = ShadowDialog.getLatestDialog();
        for (int wait = 0; wait < 100 && computing.isShowing(); wait++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Returns the geocoding dialog, not the progress one, so its result field can be read.
        return dialog;
    }

    @Test
    public void geocodingPutsTheFoundPlacesCoordinatesIntoTheFields() throws Exception {
        status = 200;
        // The answer gives coordinates as [16.3725, 48.2084], and the test expects 16.3725 in the
        // field that held 13.377778 and 48.2084 in the other.
        answer = "{\"features\":[{\"geometry\":{\"coordinates\":[16.3725,48.2084]},"
                + "\"properties\":{\"label\":\"Stephansplatz, Wien, Austria\",\"country\":\"Austria\",\"locality\":\"Wien\"}}]}";
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The two fields are found by their text before geocoding.
        TextView lon = (TextView) onPages(settings, "13.377778");
        TextView lat = (TextView) onPages(settings, "52.516389");
        Dialog dialog = geocode(settings, "Stephansplatz Wien");
        // The space in the address is expected in the query encoded as "+".
        assertTrue(asked, asked.contains("text=Stephansplatz+Wien"));
        String shown = ((TextView) dialog.findViewById(GeocodeDialog.resultId)).getText().toString();
        // The result begins with the label and shows both coordinates with six decimals and a
        // degree sign.
        assertTrue(shown, shown.startsWith("Stephansplatz, Wien, Austria") && shown.contains("16.372500°") && shown.contains("48.208400°"));
        ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(16.3725, Double.parseDouble(lon.getText().toString()), 1e-6);
        assertEquals(48.2084, Double.parseDouble(lat.getText().toString()), 1e-6);
    }

    @Test
    public void aFailedGeocodingRequestShowsTheServersError() throws Exception {
        // A 404 status with a JSON error body.
        status = 404;
        answer = "{\"error\":\"Access to this API has been disallowed\"}";
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Dialog dialog = geocode(settings, "Nowhere");
        // The error must appear in a separate, newer dialog that is showing, and the result field
        // must stay empty.
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error != dialog && error.isShowing());
        assertNotNull(find(error.getWindow().getDecorView(), "Access to this API has been disallowed"));
        assertEquals("", ((TextView) dialog.findViewById(GeocodeDialog.resultId)).getText().toString());
    }
}
