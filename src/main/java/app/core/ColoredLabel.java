/*
 * Builds display text for a timed event from its label, a numeric amount and a unit symbol,
 * optionally adding the event's formatted date. It can also tint the whole text with a background
 * color.
 */
package app.core;

import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;

import java.util.Locale;

public final class ColoredLabel extends TimedEvent {
    public final double amount;
    /**
     * Null means no highlight, and buildText then returns a plain String.
     */
    public Integer highlightColor = null;
    public final boolean showDetail;

    public ColoredLabel(String str, BodyContext date2, double d, boolean z) {
        super(str, date2);
        this.amount = d;
        this.showDetail = z;
    }

    @Override // app.core.TimedEvent
    public final CharSequence buildText() {
        Locale locale = Locale.getDefault();
        double d = this.amount;
        // Uses the device's default locale. The date is added only when showDetail is true and is
        // read from the inherited date in milliseconds.
        String format = this.showDetail ? String.format(locale, "", getLabel(), Double.valueOf(d), AmountUnits.symbol(), DateFormats.byStyle(3).format(Long.valueOf(date.getDateTime().toMillis()))) : String.format(locale, "", getLabel(), Double.valueOf(d), AmountUnits.symbol());
        Integer num = this.highlightColor;
        if (num == null) {
            return format;
        }
        int iIntValue = num.intValue();
        SpannableString spannableString = new SpannableString(format);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE. The span covers every character from 0 to
        // the end of the text.
        spannableString.setSpan(new BackgroundColorSpan(iIntValue), 0, format.length(), 33);
        return spannableString;
    }
}
