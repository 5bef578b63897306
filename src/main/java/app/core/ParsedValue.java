package app.core;

/**
 * A value read from text: a number, a string, a list or a map of values.
 */
public class ParsedValue {

    public final Object value;

    public ParsedValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
