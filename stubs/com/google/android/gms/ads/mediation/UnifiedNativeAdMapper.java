// Stand-in for the Google Mobile Ads SDK (not served by any registry here): maps a mediated native ad. Holds no ad: every asset is empty.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;
import java.util.Map;

public abstract class UnifiedNativeAdMapper extends NativeAdMapper {
    public String getHeadline() {
        return null;
    }

    public List<NativeAd.Image> getImages() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public View getAdChoicesContent() {
        return null;
    }

    public Bundle getExtras() {
        return new Bundle();
    }

    public boolean getOverrideImpressionRecording() {
        return false;
    }

    public boolean getOverrideClickHandling() {
        return false;
    }

    public float getMediaContentAspectRatio() {
        return 0f;
    }

    public float getDuration() {
        return 0f;
    }

    public float getCurrentTime() {
        return 0f;
    }

    public void recordImpression() {
    }

    public void handleClick(View view) {
    }

    public void trackViews(View containerView, Map<?, ?> clickableViews, Map<?, ?> nonClickableViews) {
    }

    public void untrackView(View view) {
    }

    public void destroy() {
    }

    /** The ad's video controller; none here. */
    public VideoController zzc() {
        return null;
    }

    /** The media view; none here. */
    public View zzd() {
        return null;
    }

    /** The ad object behind the mapper; none here. */
    public Object zze() {
        return null;
    }
}
