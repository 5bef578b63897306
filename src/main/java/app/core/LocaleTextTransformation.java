package app.core;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * Wraps another transformation. When the helper's direction is 1, its result is also run through
 * TextTransformHelper over its full length.
 */
public final class LocaleTextTransformation implements TransformationMethod {

    public final TransformationMethod delegate;

    public LocaleTextTransformation(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        // In the layout editor, text is returned untouched.
        if (view.isInEditMode())
            return source;

        TransformationMethod transformationMethod = delegate;
        // Without a delegate, the source passes through as is.
        source = transformationMethod != null ? transformationMethod.getTransformation(source, view) : source;
        if (source != null && TextTransformHelper.getInstance().getDirection() == 1)
            source = TextTransformHelper.getInstance().transform(source, 0, source.length());
        return source;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        TransformationMethod transformationMethod = delegate;
        if (transformationMethod != null)
            transformationMethod.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
    }
}
