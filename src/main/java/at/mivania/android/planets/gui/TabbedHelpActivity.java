/*
 * Help screen with five pages of raw HTML (widgets, azimuth, time, moon phase and about), shown in
 * a page controller whose kind comes from DefaultValues.computeTabMode. Each addPage returns the
 * controller used for the next page, so the pages are added in that order. The chosen controller
 * is kept in helpPages. Its front index is saved to the bundle and reapplied in onCreate, and
 * completeSetup runs last.
 */
package at.mivania.android.planets.gui;

import android.os.Bundle;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;

import app.core.AdLoaderConfig;
import app.core.AppController;
import app.core.AppPrefs;
import app.core.BaseActivity;
import app.core.DefaultValues;
import app.core.DisplayUtils;
import app.core.Environment;
import app.core.HtmlWebView;
import app.core.PageController;
import app.core.RequestParams;
import app.core.SidePanel;
import app.core.SideDrawer;

final public class TabbedHelpActivity extends BaseActivity {
    public TabbedHelpActivity() { super(!DisplayUtils.isTablet(PlanetsApp.getInstance()), false); }
    /**
     * Null until onCreate assigns the controller, so onSaveInstanceState checks it first.
     */
    public PageController helpPages = null;

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        PageController frontPages;
        // Orientation value 2 is treated as landscape, which passes 4 to computeTabMode instead of
        // 3.
        final boolean landscape = DisplayUtils.getOrientation(this) == 2;
        final int screenLayout = DefaultValues.computeTabMode(landscape ? 4 : 3);

        switch (screenLayout) {
            case 1:
                frontPages = new AppController(this);
                break;
            case 2:
                frontPages = new RequestParams(this);
                break;
            case 3:
                frontPages = new SideDrawer(this);
                break;
            case 4: {
                frontPages = new AdLoaderConfig(this);
                break;
            }
            // Any other mode falls back to AppController, and if constructing that throws, to a
            // page created by Environment.
            default:
                try {
                    frontPages = new AppController(this);
                } catch (Exception ex) {
                    frontPages = new Environment().createPage(this);
                }
                break;
        }
        this.helpPages = frontPages;

        HtmlWebView webView = new HtmlWebView(this);
        webView.loadRawHtml(R.raw.help_widgets);
        PageController pagerView = frontPages.addPage(webView,
            R.string.widgets,
            R.drawable.emblem_system_small
        );
        webView = new HtmlWebView(this);
        webView.loadRawHtml(R.raw.help_azimuth);
        pagerView = pagerView.addPage(webView,
            R.string.azimuth,
            R.drawable.location_marker_small
        );

        webView = new HtmlWebView(this);
        webView.loadRawHtml(R.raw.tt);

        pagerView = pagerView.addPage(webView,
                R.string.time,
                R.drawable.clock_small
        );
        webView = new HtmlWebView(this);
        webView.loadRawHtml(R.raw.help_lunarphase);

        pagerView = pagerView.addPage(webView,
                R.string.moonPhase,
                R.drawable.moon3_small
        );

        webView = new HtmlWebView(this);
        webView.loadRawHtml(R.raw.about2);

        pagerView.addPage(webView,
                R.string.about,
                R.drawable.dialog_information_small
        );

        if(landscape && AppPrefs.getFallbackInstance().isLeftHanded()) {
            // The cast requires helpPages to be the SideDrawer from mode 3; the code then shows
            // the list and marks the items as left-handed.
            final SidePanel panel = ((SideDrawer)this.helpPages).panel;
            panel.listVisible = true;
            panel.itemStore.leftHanded = true;
        }
        this.setContentView(this.helpPages.getView());
        try {
            // On a first launch the bundle is null, so this throws and is ignored; -1 means no
            // saved index.
            final int frontIndex = savedInstance.getInt("frontIndex", -1);
            if(frontIndex >= 0) {
                this.helpPages.setFrontIndex(frontIndex);
            }
        } catch (Exception ex) {
            // ignored
        }
        this.completeSetup();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(this.helpPages != null) {
            outState.putInt("frontIndex", this.helpPages.getFrontIndex());
        }
    }
}
