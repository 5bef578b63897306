/*
 * WebView client that handles the loss of the render process. It reads whether the process crashed
 * and the renderer priority at exit, and returns what WebViewHelper.handleRenderProcessGone
 * decides. Under the Android WebView contract, returning true tells the system the app has handled
 * the loss. Construction is delegated to the base client unchanged.
 */
package app.core;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

public final class WebViewRenderGoneClient extends BaseWebViewClient {
   public WebViewRenderGoneClient(
      WebViewHandle handle,
      ClientFlags flags,
      boolean flag,
      CallbackRegistry registry
   ) {
      super(handle, flags, flag, registry);
   }

   @Override
   public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
      boolean didCrash = detail.didCrash();
      int rendererPriorityAtExit = detail.rendererPriorityAtExit();
      return WebViewHelper.handleRenderProcessGone(rendererPriorityAtExit, didCrash);
   }
}
