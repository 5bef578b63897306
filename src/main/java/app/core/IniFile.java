/*
 * Holds one named section of key=value lines in a TreeMap, so write emits the entries sorted by
 * key, followed by a blank line. One constructor makes an empty section named "view". The reading
 * constructor consumes lines only up to the next header, so several sections can be read one after
 * another from one reader.
 */
package app.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.TreeMap;

public final class IniFile {
    public String name;
    public final AbstractMap sections;

    public IniFile(LogBuilder config) {
        TreeMap sections = new TreeMap();
        this.sections = sections;
        this.name = "view";
    }

    public final void write(StringBuilder stringBuilder) throws IOException {
        stringBuilder.append('[').append(this.name).append(']').append(LogBuilder.LINE_SEPARATOR);
        for (LogLine ini : (Collection<LogLine>) this.sections.values()) {
            stringBuilder.append(ini.key).append('=').append(ini.value).append(LogBuilder.LINE_SEPARATOR);
        }
        stringBuilder.append(LogBuilder.LINE_SEPARATOR);
    }

    public IniFile(LogBuilder config, BufferedReader bufferedReader) throws Exception {
        boolean match = false;
        this.sections = new TreeMap();
        while (true) {
            try {
                // Marking before each line lets a following header be pushed back with reset. A
                // line longer than 65536 characters may invalidate that mark.
                bufferedReader.mark(65536);
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                String string = readLine.trim();
                int length = string.length();
                // Trimmed lines shorter than two characters are skipped. For example, "[a]" has
                // length 3 and names the section a, while "[]" has length 2 and gives an empty
                // name.
                if (length >= 2) {
                    if (string.charAt(0) == '[' && string.charAt(length - 1) == ']') {
                        if (match) {
                            // the next section starts here; leave its header for the next reader
                            bufferedReader.reset();
                            if (match && this.name != null) {
                                return;
                            }
                            throw new Exception("error on parsing IniSection");
                        }
                        match = true;
                        this.name = string.substring(1, length - 1);
                    } else {
                        try {
                            LogLine ini = new LogLine(string);
                            // Lines that LogLine rejects are dropped silently. A repeated key
                            // replaces the earlier entry.
                            this.sections.put(ini.key, ini);
                        } catch (Exception ignored) {
                        }
                    }
                }
            } catch (IOException ignored) {
                // A read error ends parsing, and it counts as success only if a header was already
                // seen.
                if (match && this.name != null) {
                    return;
                }
                throw new Exception("error on parsing IniSection");
            }
        }
        // Input that contains no header at all fails.
        if (!match || this.name == null) {
            throw new Exception("error on parsing IniSection");
        }
    }
}
