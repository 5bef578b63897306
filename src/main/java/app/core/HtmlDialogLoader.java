/*
 * Loads one HTML document with a base URL into a WebView and reports the outcome to success and
 * failure listeners. Load times and errors are logged into LoadMetrics queues while cancelled is
 * false. load builds and configures the view, stores the listeners in pendingCallback, starts
 * loading and posts a delayed task on the main-thread handler. handleError delivers at most one
 * failure for each stored callback set, because it clears pendingCallback atomically, while
 * reportFailure only records.
 */
package app.core;

import android.app.Application;
import android.app.Dialog;
import android.os.Handler;
import android.webkit.WebView;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class HtmlDialogLoader
{
    public final AtomicReference pendingCallback;
    public final Application application;
    public final AtomicBoolean started;
    public final HostContext host;
    public final AtomicReference failureCallback;
    public final AtomicReference timeoutCallback;
    public final LoaderConfig config;
    public final HtmlContent baseUrl;
    public final ViewFactory viewFactory;
    public final LoadMetrics queueHolder;
    public boolean cancelled;
    public Dialog dialog;
    public HtmlWebView webView;

    public HtmlDialogLoader(Application application, final HostContext host, final LoaderConfig config, HtmlContent baseUrl, ViewFactory viewFactory, LoadMetrics queue) {
        super();
        this.started = new AtomicBoolean();
        this.pendingCallback = new AtomicReference();
        this.failureCallback = new AtomicReference();
        this.timeoutCallback = new AtomicReference();
        this.cancelled = false;
        this.application = application;
        this.host = host;
        this.config = config;
        this.baseUrl = baseUrl;
        this.viewFactory = viewFactory;
        this.queueHolder = queue;
    }

    /**
     * The WebView is built with the host from viewFactory.hostProvider, not with the host field.
     * Both metrics steps are skipped once cancelled is true.
     */
    public final void load(SuccessListener onLoaded, FailureListener onFailed) {
        HtmlWebView htmlWebView;
        final ViewFactory viewFactory = this.viewFactory;
        final HostContext host = (HostContext) ((InstanceProvider) viewFactory.hostProvider).provide();
        Handler handler = MainThread.HANDLER;
        TimeUtil.checkNotNull(handler);
        final NativeJsEngine engine = ((RequestParams) viewFactory.engineProvider).createEngine();
        this.webView = new HtmlWebView(host);
        if (!this.cancelled) {
            ((Queue) this.queueHolder.loadTimes.get()).add(System.currentTimeMillis());
        }
        htmlWebView = this.webView;
        // Background colour 0 is fully transparent. JavaScript is enabled, while file and content
        // access are turned off.
        htmlWebView.setBackgroundColor(0);
        htmlWebView.getSettings().setJavaScriptEnabled(true);
        htmlWebView.getSettings().setAllowFileAccess(false);
        htmlWebView.getSettings().setAllowContentAccess(false);
        htmlWebView.setWebViewClient(new HtmlWebViewClient(htmlWebView));

        if (!this.cancelled) {
            this.queueHolder.record((Queue) this.queueHolder.loadTimes.get(), 3, 2, null);
        }

        final LoadCallbacks callbacks = new LoadCallbacks(onLoaded, onFailed);
        // The listeners must be stored before loading starts, because handleError reads them from
        // pendingCallback and returns at once when it is empty.
        this.pendingCallback.set(callbacks);
        final WebView view = this.webView;
        final HtmlContent content = this.baseUrl;
        view.loadDataWithBaseURL(content.url, content.html, "text/html", "UTF-8", null);
        // After 10000 ms the main handler runs IndexedRunnable with code 5 and this loader.
        handler.postDelayed(new IndexedRunnable(5, this), 10000L);
    }

    public final void handleError(LoadException error) {
        // getAndSet(null) takes and clears the callbacks in one step, so a second error for the
        // same load reaches no listener.
        final LoadCallbacks callbacks = (LoadCallbacks) this.pendingCallback.getAndSet(null);
        if (callbacks == null) {
            return;
        }
        if (!this.cancelled) {
            String message = error.getMessage();
            this.queueHolder.record((Queue) this.queueHolder.loadErrors.get(), 4, 5, message);
        }
        callbacks.onError(DimensUtils.toAdError(error));
    }

    /**
     * Records the message in reportedErrors, or null when error is null; no listener is called.
     */
    public final void reportFailure(final LoadException error) {
        if (!this.cancelled) {
            String message;
            if (error == null) {
                message = null;
            }
            else {
                message = error.getMessage();
            }
            this.queueHolder.record((Queue) this.queueHolder.reportedErrors.get(), 6, 7, message);
        }
    }
}
