/*
 * Parses one JSON value by recursive descent over a TokenReader, looking one character ahead with
 * peek and consuming with read. readValue skips whitespace and picks a reader by the first
 * character: readObject and readArray call back into readValue for each member, so nesting
 * recurses, while readString and readLiteral handle the leaves. Objects keep their members in
 * input order in a LinkedHashMap; a repeated name keeps its first position but takes the last
 * value. Only one value is read, and any text after it stays in the reader.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reads one JSON value: an object (a map), an array (a list), a string, a number (Long when
 * whole, else Double), true, false or null.
 */
public final class ValueParser {
    public static ParsedValue parse(TokenReader reader) throws IOException {
        return new ParsedValue(readValue(reader));
    }

    /**
     * Consumes spaces, tabs and line breaks, then returns the next character without consuming it,
     * or -1 at the end of input.
     */
    private static int skipSpace(TokenReader reader) throws IOException {
        int c = reader.peek();
        while (c == ' ' || c == '\t' || c == '\n' || c == '\r') {
            reader.read();
            c = reader.peek();
        }
        return c;
    }

    private static Object readValue(TokenReader reader) throws IOException {
        int c = skipSpace(reader);
        switch (c) {
            case '{':
                return readObject(reader);
            case '[':
                return readArray(reader);
            case '"':
                return readString(reader);
            // An empty or whitespace-only input ends up here.
            case -1:
                throw new IOException("Unexpected end of input");
            default:
                return readLiteral(reader);
        }
    }

    private static Object readObject(TokenReader reader) throws IOException {
        // Consumes the '{' that readValue only peeked at.
        reader.read();
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        if (skipSpace(reader) == '}') {
            reader.read();
            return map;
        }
        while (true) {
            // After a ',' a name must follow, so a trailing comma as in {"a":1,} fails here.
            if (skipSpace(reader) != '"') {
                throw new IOException("Expected a name");
            }
            String name = readString(reader);
            if (skipSpace(reader) != ':') {
                throw new IOException("Expected ':'");
            }
            reader.read();
            map.put(name, readValue(reader));
            int c = skipSpace(reader);
            // The separator is consumed before it is checked, so after '}' the reader sits just
            // past the object.
            reader.read();
            if (c == '}') {
                return map;
            }
            if (c != ',') {
                throw new IOException("Expected ',' or '}'");
            }
        }
    }

    private static Object readArray(TokenReader reader) throws IOException {
        reader.read();
        ArrayList<Object> list = new ArrayList<>();
        if (skipSpace(reader) == ']') {
            reader.read();
            return list;
        }
        while (true) {
            list.add(readValue(reader));
            int c = skipSpace(reader);
            // As in readObject, the closing ']' is consumed, so the caller continues after the
            // array.
            reader.read();
            if (c == ']') {
                return list;
            }
            if (c != ',') {
                throw new IOException("Expected ',' or ']'");
            }
        }
    }

    private static String readString(TokenReader reader) throws IOException {
        // Consumes the opening quote; the loop then reads characters until a quote that is not
        // escaped.
        reader.read();
        StringBuilder sb = new StringBuilder();
        while (true) {
            int c = reader.read();
            if (c == -1) {
                throw new IOException("Unterminated string");
            }
            if (c == '"') {
                return sb.toString();
            }
            // The usual letter escapes become control characters; any other escaped character,
            // such as a quote, backslash or slash, is appended as itself.
            if (c == '\\') {
                int e = reader.read();
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    // Takes exactly four hex digits as one UTF-16 unit, so a pair of surrogate
                    // escapes yields one supplementary character.
                    case 'u': {
                        char[] hex = new char[4];
                        for (int i = 0; i < 4; i++) {
                            hex[i] = (char) reader.read();
                        }
                        sb.append((char) Integer.parseInt(new String(hex), 16));
                        break;
                    }
                    default: sb.append((char) e);
                }
            } else {
                sb.append((char) c);
            }
        }
    }

    /**
     * Stops before a delimiter or whitespace without consuming it, so the enclosing object or
     * array reads it next.
     */
    private static Object readLiteral(TokenReader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c = reader.peek();
        while (c != -1 && c != ',' && c != '}' && c != ']' && c != ' ' && c != '\n' && c != '\r' && c != '\t') {
            sb.append((char) reader.read());
            c = reader.peek();
        }
        String text = sb.toString();
        switch (text) {
            case "true":
                return Boolean.TRUE;
            case "false":
                return Boolean.FALSE;
            case "null":
                return null;
            default:
                // A dot or an exponent marks a Double: 1.5 and 2e3 become Doubles, 42 a Long.
                if (text.contains(".") || text.contains("e") || text.contains("E")) {
                    return Double.parseDouble(text);
                }
                return Long.parseLong(text);
        }
    }
}
