/*
 * Turns a matched WebVTT timing line and the text lines after it into a CueEntry. Both times must
 * parse first; otherwise nothing else is read. The text is joined, stripped of tags and decoded,
 * then given the styles that target no tag, id, class or voice. The timing settings are read last,
 * into the line, position, size and alignment of a SubtitleCue. Any setting that is missing or
 * unreadable keeps its unset marker.
 */
package app.core;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads one WebVTT cue: its timing line ("start --> end settings") and its text up to the next blank
 * line. The settings line, position, size and align are read; tags are dropped from the text and
 * the styles that target every cue are applied to it.
 */
public final class CueParser {
    /**
     * Group 3 is whatever follows the end time, which holds the settings. It may be empty or
     * absent.
     */
    public static final Pattern CUE_HEADER_PATTERN = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$");
    private static final Pattern TIMESTAMP = Pattern.compile("^(?:(\\d+):)?(\\d{1,2}):(\\d{2})\\.(\\d{3})$");
    private static final Pattern TAG = Pattern.compile("<[^>]*>");
    /**
     * Equals -Float.MAX_VALUE. It marks each float cue field that no setting filled.
     */
    private static final float UNSET = -3.4028235E38F;

    private CueParser() {
    }

    /** The cue whose timing line matched headerMatcher, or null when its times are not valid. */
    public static CueEntry parseCue(String id, Matcher headerMatcher, ByteReader input, List styles) {
        long start;
        long end;
        try {
            // parseTimestampUs throws NumberFormatException on a malformed time, so the whole cue
            // is dropped and the input is not advanced past its text.
            start = parseTimestampUs(headerMatcher.group(1));
            end = parseTimestampUs(headerMatcher.group(2));
        } catch (NumberFormatException e) {
            return null;
        }

        StringBuilder text = new StringBuilder();
        String line = input.readLine(StandardCharsets.UTF_8);
        // Reading stops at the first blank or whitespace-only line, or at the end of input. That
        // blank line is consumed.
        while (line != null && !line.trim().isEmpty()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line.trim());
            line = input.readLine(StandardCharsets.UTF_8);
        }
        // Tags are stripped before entities are decoded, so "&lt;b&gt;" stays as the visible text
        // "<b>". "&amp;" is decoded last, so "&amp;lt;" becomes "&lt;" and not "<".
        String plain = TAG.matcher(text).replaceAll("")
                .replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;", "&");
        SpannableStringBuilder styled = new SpannableStringBuilder(plain);
        for (Object item : styles) {
            CssStyle style = (CssStyle) item;
            // Only rules with all four targets empty are applied. The span of each rule covers the
            // whole cue text.
            if (style.targetTag.isEmpty() && style.targetId.isEmpty() && style.targetClasses.isEmpty() && style.targetVoice.isEmpty()) {
                applyStyle(styled, style);
            }
        }

        float lineValue = UNSET;
        int lineType = Integer.MIN_VALUE;
        float position = UNSET;
        float size = UNSET;
        Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
        String settings = headerMatcher.group(3);
        if (settings != null) {
            for (String setting : settings.trim().split("\\s+")) {
                int colon = setting.indexOf(':');
                // A setting with no colon, or one that starts with a colon, is skipped.
                if (colon <= 0) {
                    continue;
                }
                String name = setting.substring(0, colon);
                String value = setting.substring(colon + 1);
                // Only the part before a comma is kept; for example, "line:10%,start" is read as
                // "10%".
                int comma = value.indexOf(',');
                if (comma >= 0) {
                    value = value.substring(0, comma);
                }
                try {
                    if ("line".equals(name)) {
                        // "line:10%" gives 0.1 with type 0, and "line:-1" gives -1 with type 1. A
                        // value such as "1.5" throws before anything is assigned, so both fields
                        // stay unset.
                        if (value.endsWith("%")) {
                            lineValue = percentage(value);
                            lineType = 0;
                        } else {
                            lineValue = Integer.parseInt(value);
                            lineType = 1;
                        }
                    } else if ("position".equals(name)) {
                        position = percentage(value);
                    } else if ("size".equals(name)) {
                        size = percentage(value);
                    } else if ("align".equals(name)) {
                        // Any other value, such as "center" or "middle", leaves the alignment
                        // centred.
                        if ("start".equals(value) || "left".equals(value)) {
                            alignment = Layout.Alignment.ALIGN_NORMAL;
                        } else if ("end".equals(value) || "right".equals(value)) {
                            alignment = Layout.Alignment.ALIGN_OPPOSITE;
                        }
                    }
                } catch (NumberFormatException e) {
                    // an unreadable setting is left unset
                }
            }
        }

        // Integer.MIN_VALUE and UNSET fill the cue fields that these settings do not cover.
        SubtitleCue cue = new SubtitleCue(styled, alignment, null, null, lineValue, lineType, Integer.MIN_VALUE, position,
                Integer.MIN_VALUE, Integer.MIN_VALUE, UNSET, size, UNSET, 0xFF000000, 0f, Integer.MIN_VALUE);
        return new CueEntry(cue, start, end);
    }

    /** "[h:]mm:ss.ttt" in microseconds. */
    public static long parseTimestampUs(String timestamp) {
        Matcher matcher = TIMESTAMP.matcher(timestamp);
        if (!matcher.matches()) {
            throw new NumberFormatException("bad timestamp: " + timestamp);
        }
        long hours = matcher.group(1) == null ? 0 : Long.parseLong(matcher.group(1));
        // "01:02:03.456" gives ((1*60+2)*60+3)*1000+456 = 3723456 ms, which is 3723456000 µs.
        // Minutes and seconds are not range-checked, so "00:75.000" reads as 75 s.
        long ms = ((hours * 60 + Long.parseLong(matcher.group(2))) * 60 + Long.parseLong(matcher.group(3))) * 1000
                + Long.parseLong(matcher.group(4));
        return ms * 1000;
    }

    private static float percentage(String value) {
        if (!value.endsWith("%")) {
            throw new NumberFormatException("not a percentage: " + value);
        }
        // "50%" gives 0.5. For position and size, a value without "%" throws and the setting stays
        // unset.
        return Float.parseFloat(value.substring(0, value.length() - 1)) / 100f;
    }

    private static void applyStyle(SpannableStringBuilder text, CssStyle style) {
        int end = text.length();
        int flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        if (style.hasFontColor) {
            text.setSpan(new ForegroundColorSpan(style.fontColor), 0, end, flags);
        }
        if (style.hasBackgroundColor) {
            text.setSpan(new BackgroundColorSpan(style.backgroundColor), 0, end, flags);
        }
        // Unset flags are -1, so only an explicit 1 adds a span. When bold and italic are both 1
        // they share a single BOLD_ITALIC span.
        if (style.bold == 1 && style.italic == 1) {
            text.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, end, flags);
        } else if (style.bold == 1) {
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, end, flags);
        } else if (style.italic == 1) {
            text.setSpan(new StyleSpan(Typeface.ITALIC), 0, end, flags);
        }
        if (style.underline == 1) {
            text.setSpan(new UnderlineSpan(), 0, end, flags);
        }
    }
}
