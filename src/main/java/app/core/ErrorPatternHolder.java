package app.core;

import java.util.regex.Pattern;

/** The pattern that picks an error code out of an adapter's error message, if there is one. */
public final class ErrorPatternHolder {
    public final Pattern pattern;

    public ErrorPatternHolder(String regex) {
        Pattern compiled = null;
        try {
            compiled = regex == null || regex.isEmpty() ? null : Pattern.compile(regex);
        } catch (Exception e) {
            compiled = null;
        }
        this.pattern = compiled;
    }
}
