/*
 * Runs the Eclipses flow as a user would. details() opens the Eclipses screen from MainActivity,
 * steps through up to four years until the grid lists a solar eclipse whose type is not Partial,
 * taps its row and waits for the "EclipseDialog" fragment. Each test builds on that dialog: the
 * global circumstances text, the info dialog of the map screen, and the map's overlays and
 * rotation. Work that runs off the main thread is awaited by polling: settle() sleeps and then
 * drains the main looper, up to 200 times, so each wait lasts at most about ten seconds. start()
 * turns the last started intent into a set-up activity; the tests share screen and type, set by
 * details().
 */
package at.mivania.android.planets.gui;

import static at.mivania.android.planets.gui.Views.find;
import static at.mivania.android.planets.gui.Views.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.eclipse.EclipsesActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.StandardTableView;

/** A tapped eclipse of the Eclipses list shows its global circumstances, "Show map" draws its central line, and the map's info shows the details again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp")
public class EclipseJobsTest {
    /**
     * Captures the maximum's latitude and longitude as unsigned numbers with two decimals, with a
     * hemisphere letter after each; the caller applies the sign.
     */
    private static final Pattern LOCATION = Pattern.compile("Maximum eclipse: (\\d+\\.\\d\\d)° ([NS]), (\\d+\\.\\d\\d)° ([EW])");

    /**
     * Set by details() and later used by the tests to start the map screen and read strings.
     */
    private EclipsesActivity3 screen;
    /**
     * The type cell of the chosen row, such as Total; the tests compare the dialogs and the map's
     * subtitle against it.
     */
    private String type;

    /**
     * Builds the activity with the started intent itself, so its extras reach the new screen;
     * idling before and after lets the start be recorded and the first posted work run.
     */
    private static <T extends Activity> T start(Activity from, Class<T> expected) {
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen is started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T started = Robolectric.buildActivity(expected, next).setup().get();
        ShadowLooper.idleMainLooper();
        return started;
    }

    /**
     * Each round sleeps 50 ms so background threads can progress, then runs on the main looper
     * what they posted.
     */
    private static void settle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Opens Eclipses from the start screen, goes on by years until a central solar eclipse is listed, taps it and returns its details. */
    private View details() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The label is usually a child of the clickable menu row, so the loop climbs parents until
        // one has a click listener.
        View entry = find(main.getWindow().getDecorView(), main.getString(R.string.eclipses));
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        screen = start(main, EclipsesActivity3.class);
        StandardTableView.Grid grid = (StandardTableView.Grid) first(screen.getWindow().getDecorView(), StandardTableView.Grid.class);
        int row = -1;
        // At most four years are tried, stopping as soon as a matching row has been found.
        for (int year = 0; row < 0 && year < 4; year++) {
            if (year > 0) {
                // Row 0 is noted before the click on the last control, so the wait ends once the
                // grid shows a different year.
                String before = String.join(" ", grid.data.rows.get(0));
                ((app.core.ViewLayer) screen.controls.get(screen.controls.size() - 1)).getView().performClick();
                for (int wait = 0; wait < 200 && String.join(" ", grid.data.rows.get(0)).equals(before); wait++) {
                    settle(1);
                }
            }
            for (int wait = 0; wait < 200 && grid.data.rows.isEmpty(); wait++) {
                settle(1);
            }
            // The scan goes from the last row to the first, so a match overwrites an earlier one
            // and the lowest-indexed matching row is kept.
            for (int r = grid.data.rows.size() - 1; r >= 0; r--) {
                String[] cells = grid.data.rows.get(r);
                row = cells[1].equals("Solar eclipse") && !cells[2].equals("Partial") ? r : row;
            }
        }
        assertTrue("a central solar eclipse within four years", row >= 0);
        type = grid.data.rows.get(row)[2];
        // The tap goes one row height below the grid's top plus half a row, into the middle of
        // data row row; for example, row 2 with a row height of 40 gives y = 140.
        float y = (row + 1.5f) * grid.rowHeight();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, y, 0));
        DialogFragment dialog = null;
        // The dialog may exist before its content is filled, so the wait goes on until its view
        // also holds the "P1 " text.
        for (int wait = 0; wait < 200 && (dialog == null || find(dialog.getDialog().getWindow().getDecorView(), "P1 ") == null); wait++) {
            settle(1);
            dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("EclipseDialog");
        }
        assertNotNull("details shown", dialog);
        return dialog.getDialog().getWindow().getDecorView();
    }

    @Test
    public void tappedEclipseShowsItsGlobalCircumstances() throws Exception {
        View details = details();
        assertNotNull("Global: " + type, find(details, "Global: " + type));
        String contacts = ((TextView) find(details, "P1 ")).getText().toString();
        // (?s) lets .* span lines, so other lines may come between the P1 line, the two Maximum
        // lines and the final P4 line.
        assertTrue(contacts, contacts.matches("(?s)P1 Eclipse begins: [^\\n]+ UTC\\n.*"
                + "Maximum eclipse: \\d{1,2}/\\d{1,2}/\\d\\d, [^\\n]+ UTC\\n"
                + "Maximum eclipse: \\d+\\.\\d\\d° [NS], \\d+\\.\\d\\d° [EW]\\n.*"
                + "P4 Eclipse ends: [^\\n]+ UTC"));
        assertNotNull(find(details, screen.getString(R.string.showMap)));
    }

    @Test
    public void mapInfoShowsTheDetailsOfTheEclipse() throws Exception {
        find(details(), screen.getString(R.string.showMap)).performClick();
        AppCompatActivity map = start(screen, at.mivania.android.planets.gui.eclipse.map.EclipseMapActivity.class);
        ((androidx.appcompat.widget.Toolbar) first(map.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class))
                .getMenu().performIdentifierAction(R.string.info, 0);
        DialogFragment info = null;
        // getDialog() is null until the fragment has built its dialog, so it is checked before its
        // view is searched.
        for (int wait = 0; wait < 200 && (info == null || info.getDialog() == null || find(info.getDialog().getWindow().getDecorView(), "P1 ") == null); wait++) {
            settle(1);
            info = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag("EclipseInfoDlg");
        }
        assertNotNull("Global: " + type, find(info.getDialog().getWindow().getDecorView(), "Global: " + type));
    }

    @Test
    public void showMapDrawsTheCentralLineThroughTheMaximum() throws Exception {
        View details = details();
        Matcher maximum = LOCATION.matcher(((TextView) find(details, "P1 ")).getText());
        assertTrue(maximum.find());
        // South latitudes and west longitudes become negative.
        double lat = Double.parseDouble(maximum.group(1)) * (maximum.group(2).equals("S") ? -1 : 1);
        double lon = Double.parseDouble(maximum.group(3)) * (maximum.group(4).equals("W") ? -1 : 1);
        find(details, screen.getString(R.string.showMap)).performClick();
        AppCompatActivity map = start(screen, at.mivania.android.planets.gui.eclipse.map.EclipseMapActivity.class);
        MapView view = (MapView) first(map.getWindow().getDecorView(), MapView.class);
        assertNotNull("map shown", view);
        List<Overlay> lines = new ArrayList<>();
        // Waits until at least three poly overlays with points are present; the checks below need
        // the outline and two kinds of lines.
        for (int wait = 0; wait < 200 && lines.size() < 3; wait++) {
            settle(1);
            lines.clear();
            // Overlays without computed points are left out, so lines only holds shapes that have
            // been drawn.
            view.getOverlays().stream().filter(o -> (o instanceof Polyline || o instanceof Polygon) && !((org.osmdroid.views.overlay.PolyOverlayWithIW) o).getActualPoints().isEmpty())
                    .forEach(lines::add);
        }
        // The subtitle must be a date in digits, year first, followed by the eclipse type in
        // parentheses.
        assertTrue(map.getSupportActionBar().getSubtitle().toString(), map.getSupportActionBar().getSubtitle().toString().matches("\\d{4}-\\d\\d-\\d\\d \\(" + type + "\\)"));
        assertTrue("outline", lines.stream().anyMatch(o -> o instanceof Polygon));
        // The central line is the polyline whose outline colour is opaque red.
        Polyline central = (Polyline) lines.stream().filter(o -> o instanceof Polyline && ((Polyline) o).getOutlinePaint().getColor() == 0xffff0000).findFirst().orElse(null);
        assertNotNull("central line", central);
        double nearest = 180;
        for (GeoPoint point : central.getActualPoints()) {
            // distanceToAsDouble gives metres; dividing by 111195 metres per degree gives degrees
            // of arc, so 55.6 km is about 0.5°. nearest starts at 180, the largest such distance.
            nearest = Math.min(nearest, point.distanceToAsDouble(new GeoPoint(lat, lon)) / 111_195);
        }
        assertTrue("central line passes " + nearest + "° from the maximum", nearest < 1);
        // Any polyline other than the central line counts as a limit line.
        assertTrue("limit lines", lines.stream().filter(o -> o instanceof Polyline && o != central).count() >= 1);
        // two turns of the fingers, each redrawn, turn the map by their sum
        app.core.RotationGestureHandler turn = (app.core.RotationGestureHandler) view.getOverlays().stream()
                .filter(o -> o instanceof app.core.RotationGestureHandler).findFirst().orElse(null);
        float before = view.getMapOrientation();
        for (int i = 0; i < 2; i++) {
            // Clearing lastRedrawTime before each turn lets both turns count as redrawn ones, as
            // the comment above requires.
            turn.lastRedrawTime = 0;
            turn.rotate(10f);
        }
        // Adding 360 and taking the remainder handles the wrap: if the map starts at 350° and ends
        // at 10°, (10 − 350 + 360) % 360 = 20.
        assertEquals(20f, (view.getMapOrientation() - before + 360f) % 360f, 0.01f);
    }
}
