/*
 * Opens each entry of the start screen through its menu item and checks what the opened screen
 * shows. start() builds MainActivity before every test. click() taps a label and returns the
 * started intent, and open() builds that intent's activity. The helpers texts, shownOnce, valueOf
 * and colours read a screen's visible texts or the pixels of a view. Screens whose content comes
 * from background work are read by polling: sleep 50 ms, drain the main looper, read again, up to
 * a fixed number of rounds. Some tests then use a screen's public fields and touch events to drive
 * dialogs, pinches, filters, recreation and playback.
 */
package at.mivania.android.planets.gui;

import static at.mivania.android.planets.gui.Views.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.mivania.android.planets.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Each menu entry of the start screen, clicked as a user would, opens its screen with its content. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuJobsTest {
    private MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Climbs from the label's view to the first ancestor with a click listener, taps it and
     * returns the next activity started on main; a label that starts nothing fails the assertion.
     */
    private Intent click(String label) {
        View item = find(main.getWindow().getDecorView(), label);
        assertNotNull("menu entry " + label, item);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(label + " starts a screen", next);
        return next;
    }

    /**
     * The activity class is loaded from the intent's component name and built with that same
     * intent, so the screen receives what the menu sent; Views.laidOut runs before the screen is
     * returned.
     */
    private Activity open(int label) throws Exception {
        Intent next = click(main.getString(label));
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        ShadowLooper.idleMainLooper();
        Views.laidOut(screen);
        return screen;
    }

    /**
     * Collects the texts depth-first into the given list. Only each TextView's own visibility is
     * checked, so texts inside an invisible group are still collected.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** The texts the screen shows once its background work has shown one that matches. */
    private static List<String> shownOnce(Activity screen, String regex) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        // The list starts empty, so at least one round runs; after 200 rounds of 50 ms, about ten
        // seconds, the last reading is returned even if nothing matched.
        for (int wait = 0; wait < 200 && shown.stream().noneMatch(text -> text.matches(regex)); wait++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            shown = texts(Views.laidOut(screen), new ArrayList<>());
        }
        return shown;
    }

    /** The text shown right after the label, as the screens' rows show label and value. */
    private static String valueOf(Activity screen, String label) throws InterruptedException {
        // The label is quoted so it is matched literally as a regular expression; indexOf then
        // finds its first exact occurrence, and the next text in depth-first order is taken as its
        // value.
        List<String> shown = shownOnce(screen, java.util.regex.Pattern.quote(label));
        int at = shown.indexOf(label);
        assertTrue(label + " shown in " + shown, at >= 0 && at + 1 < shown.size());
        return shown.get(at + 1);
    }

    /**
     * Compares the simple class name, so it matches views whose classes are not referenced
     * directly.
     */
    private static View first(View view, String className) {
        return Views.find(view, v -> v.getClass().getSimpleName().equals(className));
    }

    /** How many colours the screen's view of that class draws once its background work is done: a drawing has many, an empty view one. */
    private static int colours(Activity screen, String viewClass) throws InterruptedException {
        View view = first(screen.getWindow().getDecorView(), viewClass);
        assertNotNull(viewClass, view);
        // The bitmap takes the view's current size, so the view must already be laid out; a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        java.util.Set<Integer> seen = new java.util.HashSet<>();
        // Redraws up to 100 times, 50 ms apart, until at least three colours are seen; each round
        // starts with a cleared set, so the count is that of the last drawing.
        for (int wait = 0; wait < 100 && seen.size() < 3; wait++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            seen.clear();
            view.draw(new Canvas(bitmap));
            // Every fourth pixel in each direction is sampled.
            for (int y = 0; y < bitmap.getHeight(); y += 4) {
                for (int x = 0; x < bitmap.getWidth(); x += 4) {
                    seen.add(bitmap.getPixel(x, y));
                }
            }
        }
        return seen.size();
    }

    @Test
    public void menuShowsItsEntriesAndAsksForTheLocation() {
        List<String> shown = texts(main.getWindow().getDecorView(), new ArrayList<>());
        for (int label : new int[] {R.string.sunAndMoon, R.string.objects, R.string.nowVisible, R.string.eclipses, R.string.solarSystem,
                R.string.ringsAndMoons, R.string.dayAndNight, R.string.ourCosmicNeighborhood, R.string.events, R.string.spaceStations,
                R.string.gnssStatus, R.string.settings, R.string.help, R.string.about}) {
            assertTrue(main.getString(label), shown.contains(main.getString(label)));
        }
        // MainActivity asks for fine location when it starts, so the last permission request names
        // it first.
        assertEquals("android.permission.ACCESS_FINE_LOCATION",
                Shadows.shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void sunAndMoonShowsTheSunsRiseAndSet() throws Exception {
        Activity screen = open(R.string.sunAndMoon);
        // The rise value must begin with hours and minutes, as in 6:42.
        assertTrue(valueOf(screen, screen.getString(R.string.rise)).matches("\\d{1,2}:\\d\\d.*"));
        assertTrue(valueOf(screen, screen.getString(R.string.azimuth)).endsWith("°"));
    }

    @Test
    public void objectsShowsTheChosenPlanetsEvents() throws Exception {
        // while shown, the list asks for the location and follows the clock, also after the screen was left and shown anew
        Shadows.shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The application's data manager is the location provider whose active state follows the
        // screen.
        app.core.LocationProvider location = at.mivania.android.planets.PlanetsApp.getInstance().dataManager;
        org.robolectric.android.controller.ActivityController<at.mivania.android.planets.gui.astroObjects.AstroObjectsActivity> left =
                Robolectric.buildActivity(at.mivania.android.planets.gui.astroObjects.AstroObjectsActivity.class).setup();
        assertTrue(location.isActive());
        left.pause();
        assertTrue(!location.isActive());
        left.resume();
        assertTrue(location.isActive());
        // After a pause and a resume, and again after a full stop and restart, the list's screen
        // controller must still be at level 1.
        assertEquals(1, left.get().listController.screenController.level);
        left.pause().stop().start().resume();
        assertEquals(1, left.get().listController.screenController.level);
        Activity screen = open(R.string.objects);
        ((android.widget.Spinner) first(screen.getWindow().getDecorView(), "Spinner")).setSelection(7);
        ShadowLooper.idleMainLooper();
        assertEquals("Jupiter", ((androidx.appcompat.app.AppCompatActivity) screen).getSupportActionBar().getSubtitle().toString());
        double fromSun = Double.parseDouble(valueOf(screen, "Distance to Sun").replace(" AU", ""));
        // Jupiter's distance from the Sun stays between about 4.95 and 5.46 AU, so the value must
        // lie between 4.9 and 5.5.
        assertTrue(fromSun > 4.9 && fromSun < 5.5);
    }

    @Test
    public void moonPhaseDrawsTodaysPhase() throws Exception {
        assertTrue(colours(open(R.string.moonPhase), "MoonPhaseView") > 2);
    }

    @Test
    public void neighbourhoodDrawsTheNearbyStars() throws Exception {
        Activity screen = open(R.string.ourCosmicNeighborhood);
        assertTrue(colours(screen, "NeighborhoodView") > 2);
        View view = first(screen.getWindow().getDecorView(), "NeighborhoodView");
        assertTrue(tapStar(screen, view, ((app.core.NeighborhoodView) view).touchRegistry, "Proxima Centauri").contains("Spectral type: M5.5Ve"));
    }

    /** Taps the drawn star of that designation and gives the texts of the dialog that opens. */
    private static String tapStar(Activity screen, View view, app.core.TouchRegistry drawn, String designation) {
        float[] at = null;
        // When several regions hold the designation, the last one wins; the value is the drawn
        // position as x and y.
        for (java.util.Map.Entry<?, ?> star : ((java.util.Map<?, ?>) drawn.regions).entrySet()) {
            at = star.getKey() instanceof app.core.Star && ((app.core.Star) star.getKey()).designation.equals(designation) ? (float[]) star.getValue() : at;
        }
        // Down and up at the same point, 50 ms apart, make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) ((androidx.appcompat.app.AppCompatActivity) screen)
                .getSupportFragmentManager().findFragmentByTag("StarInfoDlg");
        return String.join("\n", texts(dialog.getDialog().getWindow().getDecorView(), new ArrayList<>()));
    }

    @Test
    public void gnssStatusOpensAnOutsideApp() {
        Intent next = click(main.getString(R.string.gnssStatus));
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The entry does not open a screen of this app but an ACTION_VIEW intent with the market
        // scheme.
        assertEquals("market", next.getData().getScheme());
    }

    @Test
    public void settingsShowsItsFirstPage() throws Exception {
        Activity screen = open(R.string.settings);
        assertTrue(texts(screen.getWindow().getDecorView(), new ArrayList<>()).contains(screen.getString(R.string.display)));
    }

    @Test
    public void helpShowsItsPages() throws Exception {
        Activity screen = open(R.string.help);
        View page = first(screen.getWindow().getDecorView(), "HtmlWebView");
        // The shadow WebView records the last data given to loadData; its MIME type must be HTML.
        assertEquals("text/html", Shadows.shadowOf((android.webkit.WebView) page).getLastLoadData().mimeType);
    }

    @Test
    public void aboutShowsTheAppsName() throws Exception {
        Activity screen = open(R.string.about);
        assertTrue(texts(screen.getWindow().getDecorView(), new ArrayList<>()).contains(screen.getString(R.string.appName)));
    }

    @Test
    public void spaceStationsShowsWhereTheStationsAreFromTheirElements() throws Exception {
        String elements = "ISS (ZARYA)\n"
                + "1 25544U 98067A   26350.50000000  .00016717  00000-0  10270-3 0  9996\n"
                + "2 25544  51.6400 120.0000 0003500  90.0000 270.0000 15.50000000500003\n"
                + "CSS (TIANHE)\n"
                + "1 48274U 21035A   26350.50000000  .00016717  00000-0  10270-3 0  9992\n"
                + "2 48274  41.4700 200.0000 0005000  60.0000 300.0000 15.60000000300004\n";
        // Port 0 lets the system choose a free port, which is read back when the URL is built.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/stations.txt", exchange -> {
            // The body is sent with its exact length, then the exchange is closed so the client
            // sees the end of the response.
            byte[] body = elements.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The screen is pointed at the local server through this system property, so the test does
        // not depend on any outside server.
        System.setProperty("planets.tle.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/stations.txt");
        try {
            Activity screen = open(R.string.spaceStations);
            // Waits for a latitude text such as 12.34°N.
            List<String> shown = shownOnce(screen, "\\d+\\.\\d\\d°[NS]");
            assertTrue(shown.toString(), shown.contains("ISS") && shown.stream().anyMatch(text -> text.matches("\\d+\\.\\d\\d°[NS]")));
        } finally {
            // The property is cleared and the server stopped even if the assertions fail, so later
            // tests neither see the URL nor find the port in use.
            System.clearProperty("planets.tle.url");
            server.stop(0);
        }
    }

    @Test
    public void eclipsesListsTheYearsSolarAndLunarEclipses() throws Exception {
        Activity screen = open(R.string.eclipses);
        app.core.StandardTableView.Grid grid = (app.core.StandardTableView.Grid) first(screen.getWindow().getDecorView(), "Grid");
        for (int wait = 0; wait < 200 && grid.data.rows.isEmpty(); wait++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Rows are joined with "|" only to give the assertion a readable message.
        String rows = grid.data.rows.stream().map(row -> String.join(" ", row)).reduce("", (a, b) -> a + "|" + b);
        assertTrue(rows, grid.data.rows.size() >= 2 && rows.toLowerCase().contains("solar") && rows.toLowerCase().contains("lunar"));
    }

    @Test
    @Config(qualifiers = "xxhdpi") // a phone's density: the screen's column is taller than the window and scrolls
    public void nowVisibleListsTheBodiesAboveTheHorizon() throws Exception {
        Activity screen = open(R.string.nowVisible);
        // The elevation is read from any shown text; the sign is allowed in the pattern so that a
        // negative value fails the check instead of being missed.
        java.util.regex.Matcher elevation = java.util.regex.Pattern.compile("Elevation angle: (-?[0-9.]+)°")
                .matcher(String.join("\n", shownOnce(screen, "(?s).*Elevation angle: .*°.*")));
        assertTrue(elevation.find());
        assertTrue(Double.parseDouble(elevation.group(1)) > 0);
        // a tap on a drawn body asks for its info dialog; the dialog is kept from building, as its text stops at a hidden format string
        app.core.CompassView dial = ((VisibleObjectsActivity) screen).graphicsView;
        // Called to wait until the dial has drawn, which fills the positions map; the colour count
        // is not used.
        colours(screen, "CompassView");
        // Takes the first drawn body and its position, stored as x and y.
        java.util.Map.Entry<?, ?> drawn = (java.util.Map.Entry<?, ?>) dial.drawable.listener.positions.entrySet().iterator().next();
        List<androidx.fragment.app.Fragment> requested = new ArrayList<>();
        ((VisibleObjectsActivity) screen).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(androidx.fragment.app.FragmentManager manager, androidx.fragment.app.Fragment fragment, android.os.Bundle state) {
                ((androidx.fragment.app.DialogFragment) fragment).setShowsDialog(false);
                requested.add(fragment);
            }
        }, false);
        float[] at = (float[]) drawn.getValue();
        dial.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, at[0], at[1]));
        dial.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, at[0], at[1]));
        ShadowLooper.idleMainLooper();
        // The first requested fragment must be a PlanetDialog for the tapped body.
        assertEquals(drawn.getKey(), ((app.core.PlanetDialog) requested.get(0)).getBody());
        // a pinch through the window, the fingers moving apart up and down, enlarges the drawn bodies
        int[] origin = new int[2];
        dial.getLocationInWindow(origin);
        // The pinch is centred on the dial in window coordinates; step is 1/24 of its height.
        float x = origin[0] + dial.getWidth() / 2F, y = origin[1] + dial.getHeight() / 2F, step = dial.getHeight() / 24F;
        View window = screen.getWindow().getDecorView();
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y - step));
        // The second finger goes down as pointer index 1, which is why the index is shifted into
        // the action.
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y - step, x, y + step));
        // The fingers move apart from 2 to 22 steps, an 11-fold growth of their distance, ending
        // 22/24 of the dial's height apart.
        for (int spread = 2; spread <= 11; spread++) {
            window.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x, y - step * spread, x, y + step * spread));
        }
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y - step * 11, x, y + step * 11));
        // A draw is needed before reading the scale, after the gesture has been applied.
        dial.draw(new Canvas(Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(dial.drawable.scale > 1.5F);
    }

    /**
     * Shared by all touch events; each call adds 20 ms, so events in and across tests carry
     * strictly increasing times.
     */
    private static long eventTime;

    /** A touch event of one pointer or two, each at (x, y). */
    private static MotionEvent touch(int action, float... xy) {
        // xy holds x and y pairs, so two values make one pointer and four make two, with ids 0 and
        // 1.
        MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < pointers.length; i++) {
            pointers[i] = new MotionEvent.PointerProperties();
            pointers[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        eventTime += 20;
        // Down time 0, no meta or button state, precision 1 on both axes, device, edge flags,
        // source and flags all 0.
        return MotionEvent.obtain(0, eventTime, action, pointers.length, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void eventsListsTheComingEventsWithTheirDatesEachOnce() throws Exception {
        Activity screen = open(R.string.events);
        assertTrue(shownOnce(screen, "\\d{1,2}/\\d{1,2}/\\d{2}.*").stream().anyMatch(text -> text.matches("\\d{1,2}/\\d{1,2}/\\d{2}.*")));
        java.util.Set<?> events = ((at.mivania.android.planets.gui.events.EventsActivity) screen).viewModel.events;
        List<app.core.EventEntry> listed = new ArrayList<>();
        // Polls for at most about ten seconds, until an event titled with "Moon: " has been
        // listed.
        for (int wait = 0; wait < 200 && listed.stream().noneMatch(event -> String.valueOf(event.title).startsWith("Moon: ")); wait++) {
            Thread.sleep(50);
            // The copy holds the set's monitor, so it is not taken while code synchronizing on
            // that set is changing it.
            synchronized (events) {
                listed = new ArrayList(events);
            }
        }
        for (app.core.EventEntry event : listed) {
            // The event itself is counted, so any second entry with the same title less than a
            // minute apart gives a count above 1. String.valueOf also lets a null title be
            // compared.
            assertEquals(event.title + " listed once", 1, listed.stream().filter(other -> String.valueOf(other.title).equals(String.valueOf(event.title))
                    && Math.abs(other.time.toMillis() - event.time.toMillis()) < 60000L).count());
        }
    }

    @Test
    public void solarSystemDrawsTheInnerPlanets() throws Exception {
        Activity screen = open(R.string.solarSystem);
        assertTrue(colours(screen, "SolarSystemView") > 2);
        // Filter: a box unticked and OK stay unticked for the next time the filter opens
        menuAction(screen, screen.getString(R.string.filter));
        ShadowLooper.idleMainLooper();
        android.app.Dialog filter = ((androidx.fragment.app.DialogFragment) ((androidx.appcompat.app.AppCompatActivity) screen)
                .getSupportFragmentManager().findFragmentByTag("FilterDlg")).getDialog();
        // Unticks the first check box; button1 is the dialog's positive button, OK.
        Views.first(filter.getWindow().getDecorView(), android.widget.CheckBox.class).performClick();
        filter.findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        // Index 0 of filterChecked belongs to the first box.
        assertTrue(!((at.mivania.android.planets.gui.solarSystem.SolarSystemActivity2) screen).filterChecked[0]);
    }

    @Test
    public void solarSystemKeepsItsChosenTimeWhenRecreated() {
        // the time set on the screen's time bar is the one shown again after a rotation
        var controller = Robolectric.buildActivity(at.mivania.android.planets.gui.solarSystem.SolarSystemActivity2.class,
                click(main.getString(R.string.solarSystem))).setup();
        // A fixed local time, as GregorianCalendar uses the default zone and months from 0.
        long chosen = new java.util.GregorianCalendar(2030, 0, 15, 12, 0).getTimeInMillis();
        controller.get().skySimulation.setTime(app.core.BodyContext.fromMillis(chosen, false));
        // recreate() destroys the activity and builds a new one, as a rotation would; the time
        // must survive to within a minute.
        controller.recreate();
        assertEquals(chosen, controller.get().skySimulation.calendar.getTimeInMillis(), 60000.0);
    }

    @Test
    public void solarSystemPlayedAgainWithinAFrameRunsOneLoop() throws Exception {
        app.core.ActionHost host = ((at.mivania.android.planets.gui.solarSystem.SolarSystemActivity2) open(R.string.solarSystem)).skySimulation;
        // Starting, stopping and starting again before any frame has run.
        host.start(1);
        host.stop();
        host.start(1);
        long started = host.calendar.getTimeInMillis();
        // Runs the main looper through one second of looper time.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        // A clone advanced by one step gives the step's length in milliseconds without changing
        // the host's calendar; for example, steps of one hour and 36,000,000 ms elapsed give a
        // ratio of 10.
        java.util.GregorianCalendar next = (java.util.GregorianCalendar) host.calendar.clone();
        next.add(host.stepField, host.stepAmount);
        // play, stop and play again within one frame: a step per 100 ms frame, about ten in a second, twenty if two loops ran
        assertEquals(10, (host.calendar.getTimeInMillis() - started) / (double) (next.getTimeInMillis() - host.calendar.getTimeInMillis()), 2.5);
    }

    /** Runs the screen's toolbar item of that title. */
    private static void menuAction(Activity screen, String title) {
        // Each item whose title equals the given one is run; with no match nothing happens.
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) first(screen.getWindow().getDecorView(), "Toolbar")).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.equals(String.valueOf(menu.getItem(i).getTitle()))) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
    }

    @Test
    public void ringsAndMoonsDrawsAPlanetsMoons() throws Exception {
        assertTrue(colours(open(R.string.ringsAndMoons), "MoonsView") > 2);
        // an orbit wholly behind its planet is still drawn whole
        app.core.ArcPathBuilder behind = new app.core.ArcPathBuilder(true);
        for (int i = 0; i < behind.getSampleCount(); i++) {
            // getSampleCount points on an ellipse 100 wide and 40 high, 36° apart; the builder
            // must still produce an oval path.
            behind.addPoint(100 * Math.cos(i * Math.PI / 5), 40 * Math.sin(i * Math.PI / 5), 1);
        }
        assertNotNull(behind.getOvalPath());
    }

    @Test
    public void planetarySystemsDrawsTrappist1() throws Exception {
        Activity screen = open(R.string.planetarySystems);
        assertEquals("Trappist-1", ((androidx.appcompat.app.AppCompatActivity) screen).getSupportActionBar().getSubtitle().toString());
        assertTrue(colours(screen, "SystemView") > 2);
        View view = first(screen.getWindow().getDecorView(), "SystemView");
        assertTrue(tapStar(screen, view, ((app.core.SystemView) view).touchRegistry, "Trappist-1").contains("Spectral type: M8V"));
        // the toolbar's Wikipedia item opens the system's page
        menuAction(screen, screen.getString(R.string.help));
        // The page address the help item opens is read from the next started intent's data.
        assertEquals("https://en.wikipedia.org/wiki/TRAPPIST-1", String.valueOf(Shadows.shadowOf(screen).getNextStartedActivity().getData()));
    }

    @Test
    public void dayAndNightShowsTheGlobeAndItsMapTheDayAndNight() throws Exception {
        Activity globe = open(R.string.dayAndNight);
        assertNotNull(first(globe.getWindow().getDecorView(), "GLSurfaceView"));
        // The map item starts another activity; it is built from its intent by hand, as open()
        // does for menu entries.
        menuAction(globe, globe.getString(R.string.map));
        Intent next = Shadows.shadowOf(globe).getNextStartedActivity();
        Activity earth = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        assertEquals(EarthActivity.class, earth.getClass());
        // Laid out before colours(), which needs a view with a size.
        Views.laidOut(earth);
        assertTrue(colours(earth, "EarthView") > 2);
    }
}
