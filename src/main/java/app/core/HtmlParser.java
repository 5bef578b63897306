package app.core;

import android.text.Html;
import android.text.Spanned;

/** Turns HTML into styled text the legacy way (paragraphs and blocks separated by blank lines). */
public final class HtmlParser {
    private HtmlParser() {
    }

    public static Spanned fromHtml(String source) {
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
    }
}
