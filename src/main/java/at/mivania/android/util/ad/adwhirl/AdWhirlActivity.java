/*
 * Wraps the content view in an AdWhirlView; the AdWhirl generic callback does nothing.
 */
package at.mivania.android.util.ad.adwhirl;

import android.app.Activity;
import android.view.View;

import com.adwhirl.AdWhirlLayout.AdWhirlInterface;

public class AdWhirlActivity extends Activity implements AdWhirlInterface {
    private AdWhirlView adView = null;

    @Override
    public void setContentView(View view) {
        // The wrapper, not the given view, becomes the activity's content.
        adView = new AdWhirlView(this, view);
        super.setContentView(adView);
    }

    @Override
    public void adWhirlGeneric() {
    }
}
