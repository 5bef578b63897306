package app.core;

import java.text.NumberFormat;
import java.util.Locale;

/** Number formats of the default locale. */
public final class NumberFormats {
    public static final NumberFormat DEFAULT = NumberFormat.getInstance(Locale.getDefault());

    /** A format with exactly the given number of decimals. */
    public static NumberFormat create(int decimals) {
        NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
        return format;
    }
}
