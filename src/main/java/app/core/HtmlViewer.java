package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.ViewGroup;
import android.view.Window;

import at.mivania.android.planets.R;

/**
 * Shows HTML pages (help, explanations) in a dialog. An instance controls the system bars of a
 * window; this base does nothing, SystemUiFlags changes the decor view's flags.
 */
public class HtmlViewer implements BarFlags {

    /** Shows the HTML text; fullScreen lets the page fill the window, closeButton adds a close button. */
    public static Dialog show(Activity activity, String html, boolean fullScreen, boolean closeButton) {
        HtmlWebView view = new HtmlWebView(activity);
        view.loadHtmlString(html);
        return showView(activity, view, fullScreen, closeButton);
    }

    /** Shows the HTML page of a raw resource. */
    public static Dialog show(Activity activity, int rawRes) {
        HtmlWebView view = new HtmlWebView(activity);
        view.loadRawHtml(rawRes);
        return showView(activity, view, false, true);
    }

    public static Dialog showRaw(Activity activity, int rawRes) {
        return show(activity, rawRes);
    }

    public static Dialog showView(Activity activity, HtmlWebView view, boolean fullScreen, boolean closeButton) {
        DialogBuilder builder = DialogFactory.create(activity).applyDefaults().setView(view);
        if (closeButton) {
            builder.setPositiveButton(R.string.close, null);
        }
        Dialog dialog = builder.show();
        Window window = dialog.getWindow();
        if (fullScreen && window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    /** The HTML text as styled text, for a message dialog. */
    public static CharSequence fromText(Context context, CharSequence html) {
        return Html.fromHtml(html == null ? "" : html.toString(), Html.FROM_HTML_MODE_LEGACY);
    }

    public static long getThreadId() {
        return Thread.currentThread().getId();
    }

    /** Whether an algorithm may be used; this app does not restrict itself to FIPS-validated code. */
    public static boolean isCompatible(int mode) {
        return true;
    }

    /** Prepares the map library before a map is first shown. */
    public static void initialize(Context context, int renderer, Object callback) {
        try {
            com.google.android.gms.maps.MapsInitializer.initialize(context);
        } catch (Throwable e) {
            // the map then shows without its library being prepared
        }
    }

    public void enableFlags() {
    }

    /** Light status bars are the light system-UI flag, which setLowProfile sets. */
    @Override
    public void setLightStatusBars(boolean light) {
        setLowProfile(light);
    }

    @Override
    public void setLightNavigationBars(boolean light) {
    }

    public void setLowProfile(boolean enabled) {
    }

    public void disableFlags(int types) {
    }
}
