/*
 * Indents every line of a text by four spaces, splitting on CRLF, LF or CR and joining the result
 * with LF only.
 */
package app.core;

/** Indents text. */
public final class IndentUtils {
    private IndentUtils() {
    }

    /** Puts four spaces before every line; blank lines become just the indent. */
    public static String indent(String text) {
        String indent = "    ";
        // The limit -1 keeps trailing empty pieces, so "a\n" gives "    a\n    ".
        String[] lines = text.split("\r\n|\n|\r", -1);
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                result.append('\n');
            }
            String line = lines[i];
            if (line.trim().isEmpty()) {
                // A whitespace-only line shorter than four characters becomes the indent; a longer
                // one is kept unchanged.
                result.append(line.length() < indent.length() ? indent : line);
            } else {
                result.append(indent).append(line);
            }
        }
        return result.toString();
    }
}
