package app.core;

/**
 * An HTML page and the base URL it is loaded under.
 */
public final class HtmlContent {
    public final String url;
    public final String html;

    public HtmlContent(String url, String html) {
        this.url = url;
        this.html = html;
    }
}
