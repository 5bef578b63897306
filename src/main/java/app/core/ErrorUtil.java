package app.core;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/** Text with an image span in front of it. */
public final class ErrorUtil {
    /** The span takes the first of two leading spaces; the second separates it from the text. */
    public static CharSequence buildDrawableTextRight(DrawableSpan span, String text) {
        SpannableStringBuilder sb = new SpannableStringBuilder("  " + text);
        sb.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
