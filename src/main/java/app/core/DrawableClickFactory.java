/*
 * Builds an ImageActionView from a fixed drawable and click listener, passing both flags through
 * to it.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class DrawableClickFactory implements PlanetFactory {

    public final Drawable drawable;
    public final View.OnClickListener clickListener;

    public DrawableClickFactory(Drawable d, View.OnClickListener onClickListener) {
        this.drawable = d;
        this.clickListener = onClickListener;
    }

    @Override
    public final ViewLayer create(AdsHelper adsHelper, Context context, boolean b1, boolean b2) {
        // The getClass call throws NullPointerException when adsHelper is null; the helper is not
        // otherwise used.
        adsHelper.getClass();
        ImageActionView imageActionView = new ImageActionView(context, drawable, clickListener, b1, b2);
        // Only when the first flag is true does the view's button get Result.applyStyle.
        if(b1) Result.applyStyle(context, imageActionView.button);
        return imageActionView;
    }
}
