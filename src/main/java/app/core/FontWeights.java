/*
 * Gathers unrelated helpers behind one type that implements many small interfaces. They cover
 * padding from window insets, list-preference summaries, date contexts built from calendars,
 * millis or year-month-day, package signatures, and JavaScript calls to a WebView's omidBridge.
 * The class has no instance fields, so the named constants, the lazily created singleton and any
 * new instance behave alike. callOmidBridge builds a script and either runs it through
 * evaluateScript or posts a ScriptRunnable to the WebView's handler.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import at.mivania.android.planets.R;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.Calendar;
import java.util.TimeZone;

public class FontWeights
	implements ValueCheck,
	TypeCheck,
	InsetsApplier,
	Marker3,
	SummarySource,
	ScrollListener,
	RewardItem {
	public static FontWeights lastInstance;
	/**
	 * volatile lets the double-checked locking in getInstance publish a fully constructed instance
	 * to other threads.
	 */
	public static volatile FontWeights instance;
	public static final FontWeights ALPHA = new FontWeights();
	public static final FontWeights BETA = new FontWeights();
	public static final FontWeights GAMMA = new FontWeights();
	public static final FontWeights DELTA = new FontWeights();
	public static final FontWeights EPSILON = new FontWeights();
	public static final FontWeights ZETA = new FontWeights();
	public static final FontWeights ETA = new FontWeights();
	public static final FontWeights THETA = new FontWeights();
	public static final FontWeights IOTA = new FontWeights();
	public static final FontWeights KAPPA = new FontWeights();
	public static final FontWeights LAMBDA = new FontWeights();
	public static final FontWeights MU = new FontWeights();
	public static final FontWeights NU = new FontWeights();
	public static final FontWeights XI = new FontWeights();
	public static final FontWeights OMICRON = new FontWeights();

	/**
	 * The indent is two spaces plus two per key level and is used only when highlighted. Key 2
	 * gives six spaces; highlight false gives an empty indent.
	 */
	public static IndentedLabel createIndentedLabel(int key, Context context, boolean highlight) {
		StringBuilder indent = new StringBuilder("  ");

		for (int i = 0; i < key; i++) {
			indent.append("  ");
		}
		String indentStr = highlight ? indent.toString() : "";

		IndentedLabel indentedLabel = new IndentedLabel(context, indentStr);
		LabelBackground background = new LabelBackground(0, context, highlight);
		indentedLabel.view.setBackground(background);

		return indentedLabel;
	}

	public static FontWeights getInstance() {
		if (instance == null) {
			synchronized (FontWeights.class) {
				if (instance == null) {
					instance = new FontWeights();
				}
			}
		}
		return instance;
	}

	public static final void evaluateScript(WebView webView, String scriptContent) {
		if (webView != null && !TextUtils.isEmpty(scriptContent)) {
			try {
				// If evaluateJavascript throws IllegalStateException, the script is retried
				// through a javascript: URL; any other exception is caught and dropped.
				try {
					webView.evaluateJavascript(scriptContent, null);
				} catch (IllegalStateException e) {
					webView.loadUrl("javascript: " + scriptContent);
				}
			} catch (Exception exc) {
				exc.getMessage();
			}
		}
	}

	@Override
	public InsetsSnapshot applyWindowInsets(View view, InsetsSnapshot insets, PaddingState paddingState) {
		// Mutates paddingState, so each call adds the insets to the previous totals before
		// applying them.
		paddingState.bottom = paddingState.bottom + insets.bottom();
		// Layout direction 1 is View.LAYOUT_DIRECTION_RTL. In that direction the right inset pads
		// the start side and the left inset pads the end side.
		boolean isLayoutRtl = view.getLayoutDirection() == 1;
		int systemWindowInsetLeft = insets.left();
		int systemWindowInsetRight = insets.right();
		paddingState.start += isLayoutRtl ? systemWindowInsetRight : systemWindowInsetLeft;
		paddingState.end += isLayoutRtl ? systemWindowInsetLeft : systemWindowInsetRight;
		view.setPaddingRelative(paddingState.start, paddingState.top, paddingState.end, paddingState.bottom);
		return insets;
	}

	public SettingsGroup createLayout(Context context, boolean toolbarVisible) {
		return toolbarVisible
			? new ToolbarSettingsGroup(context)
			: new PlainSettingsGroup(context);
	}

	@Override
	public boolean isTypeTwo(int attributeType) {
		return attributeType == 2;
	}

	@Override
	public CharSequence getSummary(Preference preference) {
		ListPreference lp = (ListPreference) preference;
		// An empty or missing entry shows the not_set string instead.
		if (TextUtils.isEmpty(lp.getEntry())) {
			return lp.getContext().getString(R.string.not_set);
		} else {
			return lp.getEntry();
		}
	}

	public BodyContext fromCalendar(Calendar c) {
		return BodyContext.fromMillis(c.getTimeInMillis(), false);
	}

	@Override
	public boolean isTypeTwoAlt(int attributeType) {
		return attributeType == 2;
	}

	@Override
	public int getAmount() {
		return 1;
	}

	@Override
	public String getType() {
		return "";
	}

	public BodyContext fromDoubleDate(double date, boolean isUtc) {
		// Divides the given number by ten before wrapping it, so 25.0 becomes 2.5.
		return new BodyContext(date / 10.0, isUtc);
	}

	public BodyContext fromYmd(int yyyy, int month, int day) {
		// Adding 2400000.5 turns the Modified Julian Date into a Julian Date for midnight taken as
		// UTC. The next line shifts it back by the default zone's offset at that instant, so a
		// +3600000 ms offset moves it by -3600 seconds.
		BodyContext internalDate = BodyContext.fromDays(TimeUtil.toModifiedJulian(yyyy, month, day, 0, 0) + 2400000.5, false);
		return internalDate.plusSeconds(-TimeZone.getDefault().getOffset(internalDate.toMillis()) / 1000.0, internalDate.isUtc);
	}

	public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
		// Flag 64 is PackageManager.GET_SIGNATURES, which fills the signatures array.
		return packageManager.getPackageInfo(packageName, 64).signatures;
	}

	public BodyContext now() {
		return BodyContext.fromMillis(System.currentTimeMillis(), false);
	}

	public void callOmidBridge(WebView webView, String method, Object... args) {
		if (webView != null) {
			StringBuilder builder = new StringBuilder(128);
			// The guard skips the call on pages where omidBridge is undefined.
			builder.append("if(window.omidBridge!==undefined){omidBridge.").append(method).append("(");
			for (Object arg : args) {
				if (arg == null) {
					builder.append("null");
				} else if (arg instanceof String) {
					String str = arg.toString();
					// Strings starting with a brace are inserted as object literals. Other strings
					// are wrapped in double quotes unchanged, and non-strings use their toString
					// form. For example, method init with args "x", null and 3 gives
					// omidBridge.init("x",null,3).
					if (str.startsWith("{")) {
						builder.append(str);
					} else {
						builder.append('"').append(str).append('"');
					}
				} else {
					builder.append(arg);
				}
				builder.append(",");
			}
			// Removes the comma written after the last argument.
			builder.setLength(builder.length() - 1);
			String script = builder.append(")}").toString();
			Handler handler = webView.getHandler();
			if (handler == null) {
				handler = new Handler(Looper.getMainLooper());
			}
			// A call made off the handler's looper is posted to that handler; the main looper is
			// used when the WebView has no handler.
			if (Looper.myLooper() != handler.getLooper()) {
				handler.post(new ScriptRunnable(this, webView, script));
			} else {
				evaluateScript(webView, script);
			}
		}
	}

	@Override
	public void onScrollLimit(int position, int x, int y, boolean isReached) {
	}

	@Override
	public void onScrollProgress(int position, int x, int y, int pageCount) {
	}
}
