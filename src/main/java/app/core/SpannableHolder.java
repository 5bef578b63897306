package app.core;

import android.text.Spannable;

/** The text that style spans are added to while a marked-up text is read. */
public final class SpannableHolder {
    public final Spannable text;

    public SpannableHolder(Spannable text) {
        this.text = text;
    }

    public final void setSpan(Object span, int start, int end, int flags) {
        this.text.setSpan(span, start, end, flags);
    }

    @Override
    public final String toString() {
        return this.text.toString();
    }
}
