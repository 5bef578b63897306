/*
 * Lets emoji processing follow any other transformation of a view's text. The delegate runs first,
 * then its output goes through EmojiCompat when loaded. Focus changes are forwarded only to the
 * delegate, and a null delegate passes text through unchanged.
 */
package app.core;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Wraps another transformation. When EmojiCompat has loaded (load state 1), its result is also run
 * through EmojiCompat over its full length.
 */
public final class LocaleTextTransformation implements TransformationMethod {

    public final TransformationMethod delegate;

    public LocaleTextTransformation(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        // In the layout editor the text is returned untouched, so neither the delegate nor
        // EmojiCompat runs there.
        if (view.isInEditMode())
            return source;

        TransformationMethod transformationMethod = delegate;
        source = transformationMethod != null ? transformationMethod.getTransformation(source, view) : source;
        // A null result from the delegate skips processing, and any load state other than 1
        // returns the delegate's text unprocessed.
        if (source != null && EmojiCompat.get().getLoadState() == 1)
            source = EmojiCompat.get().process(source, 0, source.length());
        return source;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        TransformationMethod transformationMethod = delegate;
        if (transformationMethod != null)
            transformationMethod.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
    }
}
