/*
 * Keeps one cue's content and layout in final fields that only the constructor sets; nothing is
 * computed, checked or defaulted, so text, bitmap or both may be null and every number is stored
 * exactly as passed.
 */
package app.core;

import android.graphics.Bitmap;
import android.text.Layout;

/**
 * One subtitle cue: text or bitmap with its placement.
 */
public final class SubtitleCue {
    public final CharSequence text;
    public final Layout.Alignment textAlignment;
    public final Layout.Alignment multiRowAlignment;
    public final Bitmap bitmap;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;
    public final int textSizeType;
    public final float textSize;
    public final float size;
    public final float bitmapHeight;
    public final int windowColor;
    public final float shearDegrees;
    public final int verticalType;

    /**
     * The sixteen arguments come in the same order as the fields are declared; several neighbours
     * share a type (line and position, lineType and lineAnchor), so swapping two of them still
     * compiles and the cue is silently misplaced.
     */
    public SubtitleCue(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap,
            float line, int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType, float textSize,
            float size, float bitmapHeight, int windowColor, float shearDegrees, int verticalType) {
        this.text = text;
        this.textAlignment = textAlignment;
        this.multiRowAlignment = multiRowAlignment;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.windowColor = windowColor;
        this.shearDegrees = shearDegrees;
        this.verticalType = verticalType;
    }
}
