package app.core;

import android.graphics.drawable.Drawable;

/**
 * A row of the conjunctions list: the instant, a title (with its link), the text (date and which
 * planet passes north or south of the other by how much) and the two planets' icons. Ordered by
 * time, then by title.
 */
public final class ConjunctionEntry implements Comparable<ConjunctionEntry> {

    public final BodyContext time;
    public final CharSequence title;
    public final CharSequence text;
    public final Drawable icon;

    public ConjunctionEntry(BodyContext time, CharSequence title, CharSequence text, Drawable icon) {
        this.time = time;
        this.title = title;
        this.text = text;
        this.icon = icon;
    }

    public final BodyContext getTime() {
        return time;
    }

    @Override
    public int compareTo(ConjunctionEntry other) {
        int c = Double.compare(time.julianCenturies(), other.time.julianCenturies());
        if (c != 0) return c;
        return String.valueOf(title).compareTo(String.valueOf(other.title));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConjunctionEntry && compareTo((ConjunctionEntry) o) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(time.julianCenturies()) * 31 + String.valueOf(title).hashCode();
    }
}
