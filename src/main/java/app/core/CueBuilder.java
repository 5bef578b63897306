/*
 * Mutable holder of subtitle cue settings: callers set the public fields directly, then build
 * copies them into a new SubtitleCue. Fields left untouched keep sentinel values that mark them
 * unset.
 */
package app.core;

import android.graphics.Bitmap;
import android.text.Layout;

/** A builder for {@link SubtitleCue} instances. */
public final class CueBuilder {
  public final float unsetValue;
 public int windowColor;

  public float bitmapHeight;
  public Bitmap bitmap;
  public float line;
  public int lineType;
  public int lineAnchor;
  public float position;
  public int positionAnchor;
  public int textSizeType;
   public float size;
  public CharSequence text;
  public float textSize;
  public Layout.Alignment textAlignment;
 public Layout.Alignment multiRowAlignment;

  /** Creates a new builder; the size starts at zero, every other value unset. */
  public CueBuilder() {
    // -Float.MAX_VALUE marks unset floats and Integer.MIN_VALUE unset ints; text, bitmap and the
    // alignments stay null when unset.
    unsetValue = -Float.MAX_VALUE;
    text = null;
    bitmap = null;
    textAlignment = null;
    multiRowAlignment = null;
    line = unsetValue;
    lineType = Integer.MIN_VALUE;
    lineAnchor = Integer.MIN_VALUE;
    position = unsetValue;
    positionAnchor = Integer.MIN_VALUE;
    textSizeType = Integer.MIN_VALUE;
    textSize = unsetValue;
    bitmapHeight = unsetValue;
    windowColor = Integer.MIN_VALUE;
  }

  /** Creates a {@link SubtitleCue} instance from the current values. */
  public final SubtitleCue build() {
    // Arguments are positional, so their order must match the SubtitleCue constructor; unsetValue
    // fills one float slot and a literal 0 the last, and the builder has no field for either.
    return new SubtitleCue(
        text,
        textAlignment,
        multiRowAlignment,
        bitmap,
        line,
        lineType,
        lineAnchor,
        position,
        positionAnchor,
        textSizeType,
        textSize,
        bitmapHeight,
        unsetValue,
        windowColor,
        size,
        0);
  }
}
