package app.core;

import android.view.View;

/** The view of a footer (the ad bar) with its largest height and its padding, both in dp. */
public final class LayoutSpec {
    public final View contentView;
    public final float minSize;
    public final float maxSize;

    public LayoutSpec(View contentView, float minSize, float maxSize) {
        this.contentView = contentView;
        this.minSize = minSize;
        this.maxSize = maxSize;
    }
}
