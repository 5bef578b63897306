package app.core;

import android.graphics.Typeface;

/** A font request's outcome: the typeface, or a status other than 0 when it failed. */
public final class TypefaceResult {
    public final Typeface typeface;
    public final int status;

    public TypefaceResult(Typeface typeface, int status) {
        this.typeface = typeface;
        this.status = status;
    }
}
