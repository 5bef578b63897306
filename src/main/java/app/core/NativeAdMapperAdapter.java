/*
 * Adapts a UnifiedNativeAdMapper to the NativeAdMapperStub interface, and most calls forward
 * directly. Views and other objects cross the boundary as WrappedObject: they are unwrapped with
 * ObjectWrapperHelper on the way in and wrapped in a new ObjectWrapperHelper on the way out.
 * Images are copied into AdImage instances. Missing values come back as null, except the image
 * list, which comes back empty, and the star rating, which comes back as -1.0.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.internal.client.zzed;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NativeAdMapperAdapter extends NativeAdMapperStub {

    public NativeAdMapperAdapter(UnifiedNativeAdMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final void destroy() {
        this.mapper.destroy();
    }


    @Override
    public final float getDuration() {
        return this.mapper.getDuration();
    }

    @Override
    public final float getCurrentTime() {
        return this.mapper.getCurrentTime();
    }

    @Override
    public final void handleClick(WrappedObject view) {
        // The wrapped object must unwrap to a View, otherwise the cast throws ClassCastException.
        this.mapper.handleClick((View) ObjectWrapperHelper.unwrap(view));
    }

    @Override
    public final void untrackView(WrappedObject view) {
        this.mapper.untrackView((View) ObjectWrapperHelper.unwrap(view));
    }

    @Override public final String getHeadline() {
        return this.mapper.getHeadline();
    }

    @Override public final List getImages() {
        // A null image list from the mapper yields an empty list, so callers never receive null
        // here.
        List<NativeAd.Image> images = this.mapper.getImages();
        ArrayList<Object> adapterImages = new ArrayList<Object>();
        if (images != null) {
            for (NativeAd.Image image : images) {
                // Each image is copied with its drawable, URI and scale plus the two values from
                // zza and zzb. The last AdImage argument is always null.
                adapterImages.add(
                        new AdImage(
                            image.getDrawable(),
                            image.getUri(),
                            image.getScale(),
                            image.zza(), image.zzb(),
                            null));
            }
        }
        return adapterImages;
    }

    @Override
    public final String getBody() {
        return this.mapper.getBody();
    }

    @Override
    public final ImageHolder getIcon() {
        NativeAd.Image icon = this.mapper.getIcon();
        // Without an icon this returns null instead of an AdImage.
        if (icon != null) {
            return new AdImage(icon.getDrawable(), icon.getUri(),
                icon.getScale(),
                icon.zza(), icon.zzb(), null);
        }
        return null;
    }

    @Override
    public final String getCallToAction() {
        return this.mapper.getCallToAction();
    }

    @Override
    public final String getAdvertiser() {
        return this.mapper.getAdvertiser();
    }

    @Override
    public final double getStarRating() {
        // -1.0 stands for no rating, keeping it apart from a real 0.0. A mapper rating of 4.5 is
        // returned as 4.5, and a null rating as -1.0.
        if (this.mapper.getStarRating() != null) {
            return this.mapper.getStarRating();
        }
        return -1.0D;
    }

    @Override
    public final String getStore() {
        return this.mapper.getStore();
    }

    @Override
    public final String getPrice() {
        return this.mapper.getPrice();
    }

    @Override
    public final zzed getVideoController() {
        // The controller from zzc() is returned only when zzc() is non-null; otherwise the result
        // is null.
        if (this.mapper.zzc() != null)
            return this.mapper.zzc().zzb();
        return null;
    }

    @Override
    public final AdAttribution getAttribution() {
        // Always null; this adapter exposes no attribution.
        return null;
    }

    @Override
    public final WrappedObject getAdChoicesContent() {
        // A null view stays null rather than being wrapped; the media view and ad object below
        // follow the same rule.
        View view = this.mapper.getAdChoicesContent();
        if (view == null)
            return null;
        return new ObjectWrapperHelper(view);
    }

    @Override
    public final WrappedObject getMediaView() {
        View view = this.mapper.zzd();
        if (view == null)
            return null;
        return new ObjectWrapperHelper(view);
    }

    @Override
    public final WrappedObject getAdObject() {
        Object zzy = this.mapper.zze();
        if (zzy == null)
            return null;
        return new ObjectWrapperHelper(zzy);
    }

    @Override
    public final Bundle getExtras() {
        return this.mapper.getExtras();
    }

    @Override
    public final boolean getOverrideImpressionRecording() {
        return this.mapper.getOverrideImpressionRecording();
    }

    @Override
    public final boolean getOverrideClickHandling() {
        return this.mapper.getOverrideClickHandling();
    }

    @Override
    public final void recordImpression() {
        this.mapper.recordImpression();
    }

    @Override
    public final float getMediaContentAspectRatio() {
        return this.mapper.getMediaContentAspectRatio();
    }

    @Override
    public final void trackViews(WrappedObject view, WrappedObject clickableViews, WrappedObject nonClickableViews) {
        // Both view maps must unwrap to HashMap instances and the main view to a View, or the
        // casts throw ClassCastException.
        HashMap<?, ?> clickableViewMap = (HashMap<?, ?>) ObjectWrapperHelper.unwrap(clickableViews);
        HashMap<?, ?> nonClickableViewsMap = (HashMap<?, ?>) ObjectWrapperHelper.unwrap(nonClickableViews);
        this.mapper.trackViews((View) ObjectWrapperHelper.unwrap(view), clickableViewMap, nonClickableViewsMap);
    }

    public final UnifiedNativeAdMapper mapper;
}
