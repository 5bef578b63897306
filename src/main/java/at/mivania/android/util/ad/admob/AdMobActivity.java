/*
 * Wraps the content view in an AdMobView and destroys that wrapper when the activity is destroyed.
 */
package at.mivania.android.util.ad.admob;

import android.app.Activity;
import android.view.View;

public class AdMobActivity extends Activity {
    private AdMobView adView = null;

    @Override
    protected void onDestroy() {
        // This is null when no content was ever set.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    
    @Override
    public void setContentView(View view) {
        adView = new AdMobView(this, view);
        super.setContentView(adView);
    }
}
