/*
 * Formats a value according to mode. Mode 0 treats an Integer as seconds and splits it into hours,
 * minutes and seconds; other modes return the value cast to String.
 */
package app.core;

public final class TimeFormatSpan extends ValueFormatter {

    public final int mode;

    public TimeFormatSpan(int id, int mode, Object value) {
        super(id, value);
        this.mode = mode;
    }

    @Override
    public final CharSequence formatValue(Object value) {
        switch (this.mode) {
            case 0:
                // value is a number of seconds, split into hours, minutes and seconds
                int seconds = ((Integer) value).intValue();
                // Example: 3725 seconds gives hours 1, a remainder of 125, minutes 2 and seconds
                // 5.
                int hours = seconds / 3600;
                seconds %= 3600;
                return String.format("", new Object[]{Integer.valueOf(hours), Integer.valueOf(seconds / 60), Integer.valueOf(seconds % 60)});
            default:
                return (String)value;
        }
    }
}
