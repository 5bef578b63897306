package app.core;

/** One size of an icon or map image and the drawable resource that has it. */
public final class IconSize extends Dimension {
    public final int resourceId;

    public IconSize(int width, int height, int resourceId) {
        super(width, height);
        this.resourceId = resourceId;
    }
}
