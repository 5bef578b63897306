package app.core;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.util.function.Function;

/** The container an ad view goes into, the function that builds it from its config, and the view once built. */
public final class AdViewHolder {
    public final ViewGroup container;
    public final Function<AdViewConfig, AdView> function;
    public AdView adView;

    public AdViewHolder(ViewGroup container, Function<AdViewConfig, AdView> function) {
        this.container = container;
        this.function = function;
    }
}
