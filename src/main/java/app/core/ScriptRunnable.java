package app.core;

import android.webkit.WebView;

/** Runs a script in a web view, on the thread it is posted to. */
public final class ScriptRunnable implements Runnable {
    public final Object owner;
    public final WebView webView;
    public final String script;

    public ScriptRunnable(Object owner, WebView webView, String script) {
        this.owner = owner;
        this.webView = webView;
        this.script = script;
    }

    @Override
    public final void run() {
        this.webView.evaluateJavascript(this.script, null);
    }
}
