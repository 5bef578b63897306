/*
 * Builds the About screen: an AboutInfo with the app title and store links is rendered by
 * PageLayout.build into a page that fills a PageLayout pane, and the pane's page controller may
 * also get a contribution page holding an ad view when the feature flag is on. The controller is
 * kept in frontPages so that onSaveInstanceState can write the visible page index to the bundle
 * and the next onCreate can reapply it. setContentView and completeSetup run only after all pages
 * are in place.
 */
package at.mivania.android.planets.gui;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;

import java.util.Set;

import app.core.AboutInfo;
import app.core.ActivityRegistry;
import app.core.AdSlotCallback;
import app.core.AppPrefs;
import app.core.BaseActivity;
import app.core.BooleanStateFlow;
import app.core.Coordinates;
import app.core.DimensUtils;
import app.core.DisplayUtils;
import app.core.FeatureFlags;
import app.core.LayoutUtils;
import app.core.PageController;
import app.core.PageLayout;

public final class AboutActivity extends BaseActivity {
    /**
     * Null until onCreate reaches the controller, which is why onSaveInstanceState checks it
     * before reading the index.
     */
    public PageController frontPages;

    public AboutActivity() {
        // The first base-class flag is true only on devices that DisplayUtils does not report as a
        // tablet.
        super(!DisplayUtils.isTablet(PlanetsApp.getInstance()), false);
        frontPages = null;
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        int accentColor;
        int color;
        // Accent and base colours depend on the dark theme flag and are stored on the pane before
        // build reads them back from it.
        if (themeState.isDark) {
            accentColor = -16760577;
            color = -16777216;
        } else {
            accentColor = -16744193;
            color = -7829368;
        }

        AboutInfo i = new AboutInfo(this);

        i.title = getString(R.string.appName);
        i.playUrl = "https://play.google.com/store/apps/details?id=APP_ID";
        i.huaweiUrl = "https://appgallery.huawei.com/#/app/APP_ID";
        int defaultMode = PageLayout.defaultMode;

        int layout = LayoutUtils.useWideLayout(this) ? R.raw.about2 : R.raw.about3;
        boolean z = AppPrefs.getFallbackInstance().isLeftHanded();
        String privacyUrl = getString(R.string.privacyUrl);
        PageLayout pane = new PageLayout(this);
        pane.digits = null;
        pane.accentColor = accentColor;
        pane.color = color;

        // Four columns in portrait, three otherwise.
        int columns = (!DisplayUtils.isPortrait(this)) ? 3 : 4;
        if (DisplayUtils.getOrientation(this) == 2) {
            // The built page is kept in pane.digits, and its view is added with -1, -1
            // (MATCH_PARENT) so it fills the pane.
            pane.addView((pane.digits = PageLayout.build(this, layout, pane.accentColor, pane.color,
                    columns, z, privacyUrl, i)).getView(), new RelativeLayout.LayoutParams(-1, -1));
        }
        else {
            pane.addView((pane.digits = PageLayout.build(this, layout, pane.accentColor, pane.color,
                    columns, z, privacyUrl, i)).getView(), new RelativeLayout.LayoutParams(-1, -1));
        }

        PageController regView = this.frontPages = pane.getRegister();
        AdSlotCallback ad = Coordinates.getAdSlot();
        Set registered = ActivityRegistry.registered;

        try {
            // If reading the flag, creating the ad view or adding the page throws, the error is
            // logged and the screen is still shown without the contribution page.
            if ((Boolean) ((BooleanStateFlow) FeatureFlags.instance.contributionEnabled).get()) {
                FrameLayout frame2 = DimensUtils.createFrameLayout(this, ad.createAdView(this));

                // 4 dp is converted to pixels and rounded (a dpToPx result of 10.5 becomes 11),
                // then used on all four sides.
                int padding2 = Math.round(DimensUtils.dpToPx(this, 4.0f));
                frame2.setPadding(padding2, padding2, padding2, padding2);
                regView.addPage(frame2, R.string.contribution, R.drawable.contribute);
            }
        }
        catch(Exception e) {
            Log.e("bh", "ac", e);
        }
        setContentView(pane);

        try {
            int newPage = savedState.getInt("frontIndex", -1);

            // The -1 default means no saved index, so only non-negative values are applied, and
            // only after setContentView.
            if(newPage >= 0) {
                this.frontPages.setFrontIndex(newPage);
            }
        }
        catch(Exception ex) {
            // a missing state bundle is ignored
        }

        completeSetup();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if(this.frontPages != null)
            outState.putInt("frontIndex", this.frontPages.getFrontIndex());
    }
}
