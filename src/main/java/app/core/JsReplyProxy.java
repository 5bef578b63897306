/*
 * Sends text replies back to a page's script by handing each message to the WebView boundary
 * object it wraps.
 */
package app.core;

import androidx.webkit.JavaScriptReplyProxy;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/**
 * Replies to a page's script through the WebView's boundary interface.
 */
public final class JsReplyProxy extends JavaScriptReplyProxy {
    public final JsReplyProxyBoundaryInterface boundary;

    public JsReplyProxy(JsReplyProxyBoundaryInterface boundary) {
        this.boundary = boundary;
    }

    @Override
    public void postMessage(String message) {
        // The string is passed on as given; any JSON encoding is up to the caller.
        this.boundary.postMessage(message);
    }
}
