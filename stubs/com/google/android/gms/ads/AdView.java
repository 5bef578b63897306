// Stand-in for the Google Mobile Ads SDK (not served by any registry here): a banner view. It stays empty and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }
}
