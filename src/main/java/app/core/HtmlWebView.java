/*
 * WebView that renders HTML strings or raw HTML resources and turns on dark rendering when the
 * theme is dark.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.webkit.WebView;

import java.io.InputStreamReader;

public final class HtmlWebView extends WebView {
   public final Context context;

   public HtmlWebView(Context context) {
      super(context);
      this.context = context;

      try {
         // API 29 and up uses algorithmic darkening and returns. Older versions use force dark
         // only when the FORCE_DARK feature is reported.
         if (Result.isDarkTheme(context)) {
            if (Build.VERSION.SDK_INT >= 29) {
               DarkModeHelper.setAlgorithmicDarkening(this.getSettings());
               return;
            }

            if (DialogFactory.isFeatureEnabled("FORCE_DARK")) {
               ForceDarkHelper.enable(this.getSettings());
            }
         }
      } catch (Exception e) {
         // dark mode stays off if it cannot be applied
      }

   }

   public final void loadHtmlString(String html) {
      // Base64 keeps characters such as '#' and '%' in the HTML from being read as URL syntax by
      // loadData.
      this.loadData(Base64.encodeToString(html.getBytes(), 1), "text/html", "base64");
   }

   public final void loadRawHtml(int resourceId) {
      Context context = this.context;

      try {
         // The resource is decoded as UTF-8 and the reader is closed by try-with-resources. Any
         // failure is shown as a dialog instead of being thrown.
         try (InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(resourceId), "utf8")) {
            this.loadHtmlString(Utils.readAll(reader));
         }
      } catch (Exception e) {
         DialogUtils.showExceptionDialog(context, e);
      }
   }

   public final WebView getWebView() {
      return this;
   }
}
