/*
 * Measures text with its own TextPaint and caches the width and height, using textDirty to flag
 * when the cache no longer matches the paint. updateTextAppearance applies a new TextAppearance to
 * the paint, marks the cache dirty and notifies the view, which is held only through a
 * WeakReference.
 */
package app.core;

import android.content.Context;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextDrawableHelper
{
    public float textHeight;
    public float textWidth;
    public final TextPaint textPaint;
    public TextAppearance textAppearance;
    public WeakReference viewReference;
    public final TextAppearanceCallback textAppearanceCallback;
    public boolean textDirty;
    
    public TextDrawableHelper(final TextDrawableView textDrawableView) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.textPaint = new TextPaint(1);
        this.textAppearanceCallback = new TextAppearanceCallback(1, this);
        this.textDirty = true;
        this.viewReference = new WeakReference((Object)null);
        // The view is held weakly, so each use checks get() for null.
        this.viewReference = new WeakReference((Object)textDrawableView);
    }
    
    public final void calculateTextMetrics(final String s) {
        final TextPaint textPaint = this.textPaint;
        float textWidth;
        if (s == null) {
            textWidth = 0.0f;
        }
        else {
            textWidth = textPaint.measureText((CharSequence)s, 0, s.length());
        }
        this.textWidth = textWidth;
        float textHeight;
        if (s != null) {
            // Height is the absolute font ascent alone, so an ascent of -12 gives 12; a null
            // string yields 0 for both values.
            textHeight = Math.abs(textPaint.getFontMetrics().ascent);
        }
        else {
            textHeight = 0.0f;
        }
        this.textHeight = textHeight;
        this.textDirty = false;
    }

    public final void updateTextAppearance(final TextAppearance textAppearance, final Context context) {
        // Compared by reference, so passing the same appearance again changes nothing; a null one
        // clears the field but leaves the paint and textDirty as they are.
        if (this.textAppearance != textAppearance) {
            this.textAppearance = textAppearance;
            if (textAppearance != null) {
                textAppearance.applyDrawState(context, this.textPaint, this.textAppearanceCallback);
                final TextDrawableView textDrawableView = (TextDrawableView)this.viewReference.get();
                if (textDrawableView != null) {
                    // The view's drawable state is copied into the paint between the draw and
                    // measure steps.
                    this.textPaint.drawableState = textDrawableView.getState();
                }
                textAppearance.applyMeasureState(context, this.textPaint, this.textAppearanceCallback);
                this.textDirty = true;
            }
            final TextDrawableView drawableView = (TextDrawableView)this.viewReference.get();
            if (drawableView != null) {
                drawableView.invalidateText();
                drawableView.onStateChange(drawableView.getState());
            }
        }
    }
}
