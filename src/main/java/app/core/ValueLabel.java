/*
 * A timed event whose text is formatted in the default locale from its label, the stored value and
 * the unit from AngleInfo; when showDetails is set, the clock's current time, formatted by
 * NumberFormats.create(3), is passed as well.
 */
package app.core;

import java.util.Locale;

public final class ValueLabel extends TimedEvent {

    public final double value;
    public final boolean showDetails;

    public ValueLabel(CharSequence t, BodyContext e, double r, boolean b) {
        super(t, e);
        value = r;
        showDetails = b;
    }

    @Override
    public final CharSequence getText() {
        return showDetails
                ? String.format(Locale.getDefault(), "", getLabel(), value, AngleInfo.getUnit(), NumberFormats.create(3).format(clock.getTime().getValue()))
                : String.format(Locale.getDefault(), "", getLabel(), value, AngleInfo.getUnit());
    }

}
