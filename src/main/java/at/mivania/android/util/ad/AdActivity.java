/*
 * Wraps each content view in a layout from the shared ad provider and destroys that layout with
 * the activity.
 */
package at.mivania.android.util.ad;

import android.view.View;

import at.mivania.android.util.gui.context.ContextManagerActivity;

import com.adwhirl.AdWhirlLayout.AdWhirlInterface;

public class AdActivity extends ContextManagerActivity implements AdWhirlInterface {
    private AdLayout adView = null;

    @Override
    protected void onDestroy() {
        // adView is null if setContentView was never called.
        if (adView != null) {
            adView.destroy();
        }
        AdManager.getInstance().getProvider();
        super.onDestroy();
    }

    @Override
    public void adWhirlGeneric() {
    }
    
    @Override
    public void setContentView(View view) {
        // The provider's layout holds the given view, and the wrapper becomes the content.
        adView = AdManager.getInstance().getProvider().createLayout(this, view);
        super.setContentView(adView);
    }
}
