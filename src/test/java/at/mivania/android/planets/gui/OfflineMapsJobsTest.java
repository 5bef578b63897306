/*
 * Robolectric tests that walk from the settings screen to the offline maps screen and check its
 * map list against the files in the maps folder. One test writes a file into that folder and
 * reopens the screen; the other serves a map from a local HTTP server, enters its URL in the
 * download dialog, runs the download service by hand and checks that the exact bytes arrive with
 * no leftover partial file. Both go through openMaps, which builds fresh activities on each call,
 * so the list always reflects the folder at that moment.
 */
package at.mivania.android.planets.gui;

import static at.mivania.android.planets.gui.Views.first;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.core.StorageUtils;
import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.settings.SettingsActivity;
import at.mivania.android.util.map.gui.mapsforge.settings.MapsForgeMapsActivity;
import at.mivania.util.internet.service.UserInitiatedDownloadService;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** The settings' map page opens the offline maps, which list the map files and download one from a server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineMapsJobsTest {

    /** Clicks the map page's Maps button, picks the screen's page that holds the map list and waits until it is filled. */
    private static MapsForgeMapsActivity openMaps(String expected) throws InterruptedException {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View button = null;
        // Searches the pager's pages in order and stops at the first one holding a view with the
        // Maps label.
        for (int page = 0; button == null && page < settings.pager.pages.size(); page++) {
            button = find(settings.pager.pages.get(page), settings.getString(R.string.maps));
        }
        assertNotNull(button);
        // The matched label itself may have no listener, so this climbs to the nearest ancestor
        // that handles the click.
        while (!button.hasOnClickListeners()) {
            button = (View) button.getParent();
        }
        button.performClick();
        // Robolectric only records the started intent, so the maps activity is built from that
        // same intent to receive its extras.
        Intent next = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(MapsForgeMapsActivity.class.getName(), next.getComponent().getClassName());
        MapsForgeMapsActivity maps = Robolectric.buildActivity(MapsForgeMapsActivity.class, next).setup().get();
        // The window's first Spinner switches the screen's pages; each is selected in turn, with
        // the main looper idled, until the map list is attached.
        Spinner pages = (Spinner) first(maps.getWindow().getDecorView(), Spinner.class);
        for (int page = 0; page < pages.getCount() && !maps.mapController.panel.list.isAttachedToWindow(); page++) {
            pages.setSelection(page);
            ShadowLooper.idleMainLooper();
        }
        // Polls up to 100 times at 50 ms, about five seconds, running queued main-thread work each
        // round until a view with the expected text shows up.
        for (int wait = 0; wait < 100 && find(maps.mapController.panel.list, expected) == null; wait++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The expected text is the assertion message, so a failure names what was missing.
        assertNotNull(expected, find(maps.mapController.panel.list, expected));
        return maps;
    }

    private static View find(View view, String text) {
        return Views.find(view, v -> v instanceof TextView
                && text.equals(String.valueOf(((TextView) v).length() > 0 ? ((TextView) v).getText() : ((TextView) v).getHint())));
    }

    @Test
    public void theMapPageOpensTheOfflineMapsWithTheirFiles() throws Exception {
        // An empty maps folder shows the no-data message; the returned activity only supplies the
        // context for the maps folder.
        MapsForgeMapsActivity empty = openMaps(RuntimeEnvironment.getApplication().getString(R.string.noMapDataFound));
        // 3 * 1048576 / 2 = 1572864 bytes, which the list is expected to show as 1.5 MB.
        Files.write(new File(StorageUtils.getMapsDir(empty), "vienna.map").toPath(), new byte[3 * 1048576 / 2]);
        openMaps("vienna.map (1.5 MB)");
    }

    @Test
    public void aMapDownloadedFromAServerLandsInTheMapsFolder() throws Exception {
        // Filling with i * 31 cut to a byte gives a varied body, so a shifted or truncated copy
        // fails the byte comparison; 200000 bytes is expected as 0.2 MB.
        byte[] body = new byte[200000];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i * 31);
        }
        // Port 0 lets the system pick a free port, read back through getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/maps/austria.map", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The finally block stops the server even when an assertion fails.
        try {
            MapsForgeMapsActivity maps = openMaps(RuntimeEnvironment.getApplication().getString(R.string.noMapDataFound));
            // The download button is found by its label formatted with an empty argument.
            find(maps.mapController.panel.view, maps.getString(R.string.downloadX, "")).performClick();
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) find(dialog.getWindow().getDecorView(), "https://")).setText("http://127.0.0.1:" + server.getAddress().getPort() + "/maps/austria.map");
            dialog.findViewById(android.R.id.button1).performClick();
            ShadowLooper.idleMainLooper();
            // The dialog only asks for the service; the test builds it from that intent and calls
            // startCommand with flags 0 and start id 1.
            Intent start = Shadows.shadowOf(maps).getNextStartedService();
            Robolectric.buildService(UserInitiatedDownloadService.class, start).create().startCommand(0, 1);
            File file = new File(StorageUtils.getMapsDir(maps), "austria.map");
            // Waits up to about five seconds for the file, without idling the looper.
            for (int wait = 0; wait < 100 && !file.exists(); wait++) {
                Thread.sleep(50);
            }
            assertArrayEquals(body, Files.readAllBytes(file.toPath()));
            // No austria.map.part file may remain beside the finished map.
            assertFalse(new File(file.getParentFile(), "austria.map.part").exists());
            openMaps("austria.map (0.2 MB)");
        } finally {
            server.stop(0);
        }
    }
}
