package app.core;

/** The attributes of a gradient colour and of its items, in the order of their ids. */
public final class GradientStyleables {
    public static final int[] GRADIENT = new int[]{
            android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX,
            android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor,
            android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
    public static final int[] ITEM = new int[]{android.R.attr.color, android.R.attr.offset};
}
