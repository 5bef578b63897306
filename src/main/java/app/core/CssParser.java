package app.core;

import java.util.regex.Pattern;

/**
 * Reads the CSS of a WebVTT STYLE block: styleInput holds the block, stringBuilder is the buffer the
 * tokens are built in. A token is a name (letters, digits, # - . _) or one other character.
 */
public final class CssParser {
    public static final Pattern VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    public static final Pattern FONT_SIZE_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");

    public final ByteReader styleInput = new ByteReader();
    public final StringBuilder stringBuilder = new StringBuilder();

    public static void skipWhitespaceAndComments(ByteReader input) {
        boolean skipped = true;
        while (input.bytesLeft() > 0 && skipped) {
            skipped = skipWhitespace(input) || skipComment(input);
        }
    }

    private static boolean skipWhitespace(ByteReader input) {
        char c = (char) input.data[input.position];
        if (c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '\f') {
            input.skip(1);
            return true;
        }
        return false;
    }

    /** Skips a comment; one left open runs to the end of the block. */
    private static boolean skipComment(ByteReader input) {
        int start = input.position;
        int limit = input.limit;
        byte[] data = input.data;
        if (start + 2 > limit || data[start] != '/' || data[start + 1] != '*') {
            return false;
        }
        for (int i = start + 2; i + 1 < limit; i++) {
            if (data[i] == '*' && data[i + 1] == '/') {
                input.setPosition(i + 2);
                return true;
            }
        }
        input.setPosition(limit);
        return true;
    }

    /** The next token after whitespace and comments, or null at the end of the block. */
    public static String parseNextToken(ByteReader input, StringBuilder builder) {
        skipWhitespaceAndComments(input);
        if (input.bytesLeft() == 0) {
            return null;
        }
        String identifier = parseIdentifier(input, builder);
        if (!identifier.isEmpty()) {
            return identifier;
        }
        return String.valueOf((char) input.readUnsignedByte());
    }

    /** The name at the read position; empty when none starts there. */
    public static String parseIdentifier(ByteReader input, StringBuilder builder) {
        builder.setLength(0);
        int position = input.position;
        int limit = input.limit;
        while (position < limit) {
            char c = (char) input.data[position];
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
                    || c == '#' || c == '-' || c == '.' || c == '_') {
                builder.append(c);
                position++;
            } else {
                break;
            }
        }
        input.setPosition(position);
        return builder.toString();
    }
}
