package app.core;

/**
 * An event of a list: its label and when it happens. The text shows the local date and time of
 * the event (kind 8: the time only) before the label. Events order by time.
 */
public class TimedEvent implements Comparable {
    public final CharSequence text;
    public final BodyContext time;
    public final BodyContext clock;
    public final BodyContext date;
    public final int kind;

    public TimedEvent(CharSequence text, BodyContext time) {
        this(text, time, 6);
    }

    public TimedEvent(CharSequence text, BodyContext time, int kind) {
        this.text = text;
        this.time = time;
        this.clock = time;
        this.date = time;
        this.kind = kind;
    }

    public final BodyContext getTime() {
        return this.time;
    }

    public CharSequence getLabel() {
        return this.text;
    }

    public String formatTime() {
        long millis = this.time.toUtc().toMillis();
        return this.kind == 8 ? DateFormats.byStyle(3).format(Long.valueOf(millis))
                : DateFormats.getFormat(2, 3).format(Long.valueOf(millis));
    }

    public CharSequence buildText() {
        return formatTime() + "  " + getLabel();
    }

    public CharSequence getText() {
        return buildText();
    }

    @Override
    public final int compareTo(Object other) {
        return this.time.compareTo(((TimedEvent) other).time);
    }

    @Override
    public String toString() {
        return String.valueOf(getText());
    }
}
