/*
 * Robolectric tests of the ad-free purchase that set the paid state by writing straight into the
 * private purchases map of ItemStores.shared through reflection. Each test starts MainActivity,
 * waits until the ad slot reports its products, then reads ActivityRegistry.state: 0 after an
 * unpaid buy click, 1 when the annual SKU is already bought. After each test the map is cleared
 * and the state reset, because both objects are static and would otherwise carry over into the
 * next test.
 */
package at.mivania.android.planets.gui;

import static at.mivania.android.planets.gui.Views.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.ActivityRegistry;
import app.core.AdSlotCallback;
import app.core.Coordinates;
import app.core.ItemStores;
import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.settings.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;

/** The ad-free purchase: unpaid, the ad page offers the products and the ads stay; paid, they go. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchaseJobsTest {

    @SuppressWarnings("unchecked")
    private static Map<String, Integer> storePurchases() throws Exception {
        // The field is looked up by name at run time, so renaming it in ItemStores fails here with
        // NoSuchFieldException, not at compile time.
        Field field = ItemStores.shared.getClass().getDeclaredField("purchases");
        field.setAccessible(true);
        return (Map<String, Integer>) field.get(ItemStores.shared);
    }

    @After
    public void unpay() throws Exception {
        // Restores the unpaid state in the shared store and registry.
        storePurchases().clear();
        ActivityRegistry.state.setValue(0);
    }

    private static MainActivity startAndWaitForStore() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdSlotCallback slot = Coordinates.getAdSlot();
        // Polls up to 100 times at 50 ms until the product list for productSku is non-empty; there
        // is no assertion, so after a timeout the test simply goes on.
        for (int wait = 0; wait < 100 && slot.getProducts((String) slot.productSku).isEmpty(); wait++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return main;
    }

    @Test
    public void unpaidTheAdPageOffersTheProductAndTheSubscriptionAndAdsStay() throws Exception {
        MainActivity main = startAndWaitForStore();
        View settingsEntry = find(main.getWindow().getDecorView(), main.getString(R.string.settings));
        // Climbs from the matched label to the ancestor that handles the click.
        while (!settingsEntry.hasOnClickListeners()) {
            settingsEntry = (View) settingsEntry.getParent();
        }
        settingsEntry.performClick();
        ShadowLooper.idleMainLooper();
        // The "page" extra set to "ad" makes the settings screen open on the ad page.
        Intent open = Shadows.shadowOf(main).getNextStartedActivity().putExtra("page", "ad");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();

        // The ad page is expected to be the last page, so the front index equals size - 1.
        assertEquals(settings.pager.pages.size() - 1, settings.pager.getFrontIndex());
        View adPage = settings.pager.pages.get(settings.pager.getFrontIndex());
        View buy = find(adPage, settings.getString(R.string.buyProduct));
        assertNotNull(buy);
        assertNotNull(find(adPage, settings.getString(R.string.buyAnnualSubscription)));
        while (!buy.hasOnClickListeners()) {
            buy = (View) buy.getParent();
        }
        buy.performClick();
        ShadowLooper.idleMainLooper();
        // Clicking buy alone leaves the state at 0; only a recorded purchase changes it.
        assertEquals(0, ((Integer) ActivityRegistry.state.get()).intValue());
    }

    @Test
    public void aPaidSubscriptionRemovesTheAds() throws Exception {
        // Recording the annual SKU with count 1 before start makes the store report it as bought
        // during startup.
        storePurchases().put((String) Coordinates.getAdSlot().annualSku, 1);
        startAndWaitForStore();
        assertEquals(1, ((Integer) ActivityRegistry.state.get()).intValue());
    }
}
