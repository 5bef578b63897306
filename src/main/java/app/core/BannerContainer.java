package app.core;

import android.view.View;

/**
 * The view a banner is shown in, and where its events go.
 */
public final class BannerContainer {
    public View adView;
    public EventFactory eventFactory;
    public EventSink eventSink;
}
