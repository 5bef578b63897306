package app.core;

import android.webkit.WebViewClient;

/**
 * Keeps the pages of an HtmlWebView inside that view.
 */
public final class HtmlWebViewClient extends WebViewClient {
    public final HtmlWebView view;

    public HtmlWebViewClient(HtmlWebView view) {
        this.view = view;
    }
}
