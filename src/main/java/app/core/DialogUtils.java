/*
 * Gathers static helpers used across the app: building and styling its alert dialogs, snackbars
 * and icon-bearing text views, adding measurement ids to ad click URLs, and smaller routines for
 * rounded-up division, subtitle cue timing, coroutine delays, SQLite change counts, string
 * formatting and finding an activity's parent intent. The dialog helpers share one path:
 * resolveContext picks a usable context, DialogFactory builds and shows the dialog, and the shown
 * dialog's buttons and window are adjusted afterwards. The ad URL helpers nest: appendAdIds calls
 * appendInstanceIds, and both add parameters through appendUrlParam so an adurl parameter stays
 * last. Parent-activity lookups all go through getParentActivityName, which reads the activity's
 * declared parent. The class also acts as an abstract dialog listener whose subclasses supply show
 * and hide callbacks.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import at.mivania.android.planets.R;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subclasses must supply onShow and onHide; by default a listener reports that it cannot be
 * cancelled and does nothing on dismissal.
 */
public abstract class DialogUtils implements DialogListener {

    public static final StateSymbol resumeToken = new StateSymbol("RESUME_TOKEN", 1);
    /**
     * Five drawable ids kept in the fixed order Charon, Nix, Hydra, Kerberos, Styx, so an index
     * into the array picks the same moon each time.
     */
    public static final int[] plutoMoonIcons = {R.drawable.charon, R.drawable.nix, R.drawable.hydra,
            R.drawable.kerberos, R.drawable.styx};
    public static final IndexedTask defaultTask = new IndexedTask(0);
    public static final LruCacheHolder elementFactory = new LruCacheHolder(13);
    public static final ObjectPool handlerFactory = new ObjectPool(14);

    public boolean isCancelable() {
        return false;
    }

    public void onDismissed() { }

    public abstract void onShow();

    public abstract void onHide();

    public static AdsHelper newDefault() {
        final AdsHelper helper = AdsHelper.getInstance();
        return helper;
    }

    // Adds the measurement ids to click URLs when the ad measurement bridge is enabled
    public static String appendAdIds(String url, final Context context, final boolean force, final Map map) {
        // The whole step is skipped unless forcing is allowed (the only-when-forced flag is off,
        // or force is true), measurement is enabled for the context and the URL is non-empty;
        // otherwise the URL comes back unchanged.
        if ((!(Boolean) zzbd.zzc().getValue(Flags.APPEND_IDS_ONLY_WHEN_FORCED) || force)
                && zzt.zzD().isEnabled(context) && !TextUtils.isEmpty(url)) {
            // Without an event id nothing is appended or replaced.
            final String eventId = zzt.zzD().getAdEventId(context);
            if (eventId != null) {
                final String placeholder = (String) zzbd.zzc().getValue(Flags.AD_EVENT_ID_PLACEHOLDER);
                // Placeholder mode: when the flag is on and the URL carries the placeholder, the
                // instance ids are added first and then every occurrence of the placeholder is
                // replaced by the event id. If neither URL check passes, the URL is returned as
                // is.
                if ((Boolean) zzbd.zzc().getValue(Flags.REPLACE_AD_EVENT_ID_PLACEHOLDER) && url.contains(placeholder)) {
                    // Whichever check passes decides the logged event name, _ac or _ai, and the
                    // entry of map under that name is cast to Map and turned into the event's
                    // parameters.
                    if (zzt.zzc().zzi(url)) {
                        zzt.zzD().logEvent(context, "_ac", eventId, MeasurementBridge.toParams((Map) map.get("_ac")));
                        return appendInstanceIds(context, url).replace(placeholder, eventId);
                    }
                    if (zzt.zzc().zzj(url)) {
                        zzt.zzD().logEvent(context, "_ai", eventId, MeasurementBridge.toParams((Map) map.get("_ai")));
                        return appendInstanceIds(context, url).replace(placeholder, eventId);
                    }
                }
                else if (!url.contains("fbs_aeid")) {
                    if (!(Boolean) zzbd.zzc().getValue(Flags.DISABLE_AD_EVENT_ID_PARAM)) {
                        if (zzt.zzc().zzi(url)) {
                            zzt.zzD().logEvent(context, "_ac", eventId, MeasurementBridge.toParams((Map) map.get("_ac")));
                            return appendUrlParam(appendInstanceIds(context, url), "fbs_aeid", eventId).toString();
                        }
                        if (zzt.zzc().zzj(url)) {
                            zzt.zzD().logEvent(context, "_ai", eventId, MeasurementBridge.toParams((Map) map.get("_ai")));
                            // Unlike the _ac branch this assigns url and falls through to the
                            // final return, which has the same effect.
                            url = appendUrlParam(appendInstanceIds(context, url), "fbs_aeid", eventId).toString();
                        }
                    }
                }
            }
        }
        return url;
    }

    public static void logOmidError(final String s, final Exception ex) {
        Log.e("OMIDLIB", s, ex);
    }

    /**
     * Emits one TimedCues per event time that has cues, lasting until the next event time; e.g.
     * times 0, 500, 500, 1200 with cues at 500 give a zero-length segment at index 1, which is
     * skipped, and one of length 700 at index 2.
     */
    public static void dispatchTimeSegments(final TimedSubtitle subtitle, final CuesConsumer consumer) {
        for (int i = 0; i < subtitle.getEventTimeCount(); ++i) {
            final long zzb = subtitle.getEventTime(i);
            final ArrayList c = subtitle.getCues(zzb);
            if (!c.isEmpty()) {
                // Cues at the last event time would have no following time to end them, so they
                // raise IllegalStateException.
                if (i == subtitle.getEventTimeCount() - 1) {
                    throw new IllegalStateException();
                }
                final long n = subtitle.getEventTime(i + 1) - subtitle.getEventTime(i);
                if (n > 0L) {
                    consumer.accept(new TimedCues(c, zzb, n));
                }
            }
        }
    }

    /**
     * Divides and rounds the quotient toward positive infinity: Java division truncates toward
     * zero, and the truncated result is raised by one only when there is a remainder and the exact
     * quotient is positive. A zero divisor throws ArithmeticException.
     */
    public static int divideCeiling(final int n, final int n2) {
        final RoundingMode ceiling = RoundingMode.CEILING;
        if (n2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // Integer.MIN_VALUE / -1 overflows back to Integer.MIN_VALUE with no remainder, so it is
        // returned as is.
        int i = n / n2;
        final int remainder = n - n2 * i;
        if (remainder != 0) {
            // n3 is +1 when n and n2 have the same sign and -1 otherwise: the XOR's sign bit
            // shifted right gives 0 or -1, and OR 1 turns that into 1 or -1.
            final int n3 = (n ^ n2) >> 31 | 1;
            switch (ceiling) {
                case UNNECESSARY:
                    MathChecks.checkRoundingUnnecessary(false);
                    return i;
                case DOWN:
                    return i;
                case FLOOR:
                    if (n3 < 0) {
                        break;
                    }
                    return i;
                case UP:
                    break;
                // With 7 / 2: i = 3, remainder 1, n3 = 1, so the break leads to 4. With -7 / 2: i
                // = -3, remainder -1, n3 = -1, so -3 is returned, the ceiling of -3.5.
                case CEILING:
                    if (n3 > 0) {
                        break;
                    }
                    return i;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN: {
                    final int abs = Math.abs(remainder);
                    final int n4 = abs - (Math.abs(n2) - abs);
                    if (n4 == 0) {
                        RoundingMode roundingMode = RoundingMode.HALF_UP;
                        RoundingMode roundingMode2 = RoundingMode.HALF_EVEN;
                        return i;
                    }
                    if (n4 > 0) {
                        break;
                    }
                    return i;
                }
                default:
                    throw new AssertionError();
            }
            i += n3;
        }
        return i;
    }

    // Inserts the parameter before an "adurl" parameter, which has to stay last
    public static Uri appendUrlParam(final String str, final String name, final String value) {
        int indexOf = str.indexOf("&adurl");
        if (indexOf == -1) {
            indexOf = str.indexOf("?adurl");
        }
        if (indexOf != -1) {
            // Moving past the & or ? keeps that separator in front of the new pair; e.g.
            // a?x=1&adurl=y with name n and value v becomes a?x=1&n=v&adurl=y. Here the value goes
            // in as given, while the fallback branch leaves encoding to Uri.Builder.
            indexOf++;
            final StringBuilder builder = new StringBuilder(str.substring(0, indexOf));
            StringUtils.appendAll(builder, name, "=", value, "&");
            return Uri.parse(builder.append(str.substring(indexOf)).toString());
        }
        // Without an adurl parameter the pair is simply appended at the end as an encoded query
        // parameter.
        return Uri.parse(str).buildUpon().appendQueryParameter(name, value).build();
    }

    /**
     * Adds gmp_app_id and then fbs_aiid, each only when its value is non-empty and the name does
     * not already appear anywhere in the string; both go through appendUrlParam, so they land
     * before any adurl parameter.
     */
    public static String appendInstanceIds(final Context context, String s) {
        final String b = zzt.zzD().getGmpAppId(context);
        final String c = zzt.zzD().getAppInstanceId(context);
        if (!s.contains("gmp_app_id") && !TextUtils.isEmpty(b)) {
            s = appendUrlParam(s, "gmp_app_id", b).toString();
        }
        if (!s.contains("fbs_aiid") && !TextUtils.isEmpty(c)) {
            return appendUrlParam(s, "fbs_aiid", c).toString();
        }
        return s;
    }

    /**
     * The yes button runs callable and the no button runs cancelAction, both through
     * ConfirmClickListener with modes 0 and 1.
     */
    public static void showConfirmDialog(final Activity activity, final CharSequence text, final Callable callable, final DialogAction cancelAction) {
        final Context context = resolveContext(activity);
        final DialogBuilder c = DialogFactory.create(context);
        c.setMessage(text).applyDefaults().setPositiveButton(R.string.yes, new ConfirmClickListener(callable, context, 0)).setNegativeButton(R.string.no, new ConfirmClickListener(cancelAction, context, 1)).setTitle(R.string.pleaseConfirm).setIcon(MapEvent.getDrawable(Result.themedContext(context), R.drawable.alert_material_xml_24dp));
        // Button icons and the background are applied after show, since AlertDialog buttons only
        // exist once the dialog has been created.
        final Dialog dialog = c.show();
        // Buttons -1 and -2 are the positive (yes) and negative (no) buttons; their icons are
        // themed from the activity, while the dialog itself used the resolved context.
        setDialogButtonIcon(dialog, -1, MapEvent.getDrawable(Result.themedContext(activity), R.drawable.check_material_xml_24dp), activity);
        setDialogButtonIcon(dialog, -2, MapEvent.getDrawable(Result.themedContext(activity), R.drawable.close_material_xml_24dp), activity);
        applyRoundedBackground(dialog);
    }

    // Falls back to the current activity or the application context when no context is given
    public static Context resolveContext(Context context) {
        // With no context given, the holder's first entry is read inside a block synchronized on
        // the shared MultiAdapter instance and cast to BaseActivity.
        if (context == null) {
            final MultiAdapter holder = MultiAdapter.getInstance();
            synchronized (holder) {
                context = (BaseActivity) holder.first;
            }
        }
        // A null first entry leads to getContextSafe(); a non-null argument is returned untouched.
        return context == null ? MultiAdapter.getInstance().getContextSafe() : context;
    }

    /**
     * Works on both framework and AppCompat AlertDialogs; any other dialog type is left alone. The
     * icon goes in the right compound slot, index 2, keeping the other three drawables, with 4dp
     * spacing.
     */
    public static void setDialogButtonIcon(final Dialog dialog, final int index, final Drawable icon, final Context context) {
        // Any exception while styling is swallowed and the button is left as it was at that point.
        try {
            TextView button;
            if (dialog instanceof AlertDialog) {
                button = ((AlertDialog) dialog).getButton(index);
            }
            else {
                if (!(dialog instanceof androidx.appcompat.app.AlertDialog)) {
                    return;
                }
                button = ((androidx.appcompat.app.AlertDialog) dialog).getButton(index);
            }
            if (button != null) {
                final Drawable[] compoundDrawables = button.getCompoundDrawables();
                button.setCompoundDrawablePadding(Math.round(DimensUtils.dpToPx(context, 4.0f)));
                button.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], icon, compoundDrawables[3]);
            }
        }
        catch (Exception ex) {
        }
    }

    /**
     * Puts drawable in the left slot, keeping the other three compound drawables, drops the view's
     * padding and leaves 8dp between icon and text, since the later padding call replaces the 4dp
     * one.
     */
    public static void setTextViewIcon(final TextView view, final Drawable drawable) {
        final Drawable[] compoundDrawables = view.getCompoundDrawables();
        view.setCompoundDrawablePadding(Math.round(DimensUtils.dpToPx(view.getContext(), 4.0f)));
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
        view.setGravity(19);
        view.setPadding(0, 0, 0, 0);
        view.setCompoundDrawablePadding(Math.round(DimensUtils.dpToPx(view.getContext(), 8.0f)));
    }

    // Puts the icon on the first text view that is not a button
    public static boolean applyIconToTextViews(final ViewGroup viewGroup, final Drawable drawable) {
        // The search is depth-first in child order: a nested group is fully searched before its
        // later siblings, and the first hit stops the walk with true; false means no such text
        // view exists anywhere below.
        int i = 0;
        while (i < viewGroup.getChildCount()) {
            final View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                if (applyIconToTextViews((ViewGroup)child, drawable)) {
                    return true;
                }
            }
            else if (child instanceof TextView && !(child instanceof Button)) {
                setTextViewIcon((TextView)child, drawable);
                return true;
            }
            ++i;
        }
        return false;
    }

    /**
     * Whatever fails inside is swallowed, leaving the buttons partly or wholly unstyled.
     */
    public static void tintDialogButtons(final Context context, final androidx.appcompat.app.AlertDialog dialog) {
        try {
            final Button neutral = dialog.getButton(-3);
            final Button negative = dialog.getButton(-2);
            final Button positive = dialog.getButton(-1);
            View anchor;
            // The first existing button among neutral, negative and positive only serves to find
            // the shared parent bar; if none exists nothing changes.
            if (neutral != null) {
                anchor = neutral;
            }
            else if (negative != null) {
                anchor = negative;
            }
            else if (positive != null) {
                anchor = positive;
            }
            else {
                anchor = null;
            }
            if (anchor != null) {
                final int n = Math.round(DimensUtils.dpToPx(context, 6.0f));
                final View view = (View) anchor.getParent();
                final int paddingLeft = view.getPaddingLeft();
                // Top and bottom padding of the bar are set to -6dp, while left and right padding
                // stay as they were.
                final int n2 = -n;
                view.setPadding(paddingLeft, n2, view.getPaddingRight(), n2);
                final Context baseContext = Result.baseContext(context);
                // Colors apply only when the base context is a ThemedHost; its theme is then read
                // through the ThemedActivity cast.
                if (baseContext instanceof ThemedHost) {
                    final ThemedHost host = (ThemedHost) baseContext;
                    final Integer background = Result.backgroundColor(context);
                    Integer textColor = Result.resolveThemeColors(baseContext, ((ThemedActivity) host).themeConfig.themeResId, R.attr.colorControlNormal)[0];
                    // If the activity's theme gives no colorControlNormal, the text color falls
                    // back to textColorPrimary of the dialog context's theme.
                    if (textColor == null) {
                        final int[] attrs = {android.R.attr.textColorPrimary};
                        textColor = Result.readColors(context.getTheme().obtainStyledAttributes(attrs))[0];
                    }
                    // Background and text colors are applied together or not at all, and only to
                    // buttons that exist.
                    if (background != null && textColor != null) {
                        view.setBackgroundColor(background);
                        if (neutral != null) {
                            neutral.setTextColor(textColor.intValue());
                        }
                        if (negative != null) {
                            negative.setTextColor(textColor.intValue());
                        }
                        if (positive != null) {
                            positive.setTextColor(textColor.intValue());
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
        }
    }

    // True if current equals other, or is other wrapped in one pair of outer parentheses
    public static final boolean matchesWrapped(final String current, final String other) {
        ArgChecks.checkNotNullParameter("current", current);
        if (current.equals(other)) {
            return true;
        }
        // An empty current only matches an empty other, which the equals check above already
        // handled.
        if (current.length() != 0) {
            int i = 0;
            int depth = 0;
            int index = 0;
            while (i < current.length()) {
                final char ch = current.charAt(i);
                final int next = index + 1;
                // The first character must open a parenthesis, otherwise the string is not
                // wrapped.
                if (index == 0 && ch != '(') {
                    return false;
                }
                if (ch != '(') {
                    // If depth falls to zero before the last character, the outer pair closes
                    // early, as in (a)+(b), so there is no single wrapping pair.
                    if (ch == ')' && --depth == 0 && index != current.length() - 1) {
                        return false;
                    }
                }
                else {
                    depth++;
                }
                i++;
                index = next;
            }
            // Depth zero here means the first ( is closed by the final ). Only that one pair is
            // removed and the rest trimmed: ( x ) matches x, but ((x)) does not match x because
            // the inner (x) is compared.
            if (depth == 0) {
                final String inner = current.substring(1, current.length() - 1);
                ArgChecks.checkNotNullExpressionValue("substring(...)", inner);
                return ArgChecks.areEqual(kotlin.text.StringsKt.trim(inner).toString(), other);
            }
            return false;
        }
        return false;
    }

    /**
     * Waits for millis through the context's delay scheduler without blocking a thread. Zero or
     * negative delays return UnitValue.INSTANCE at once; Long.MAX_VALUE schedules no resume, so
     * the timer never ends that wait.
     */
    public static final Object delay(final long millis, final ContinuationHandle continuation) {
        if (millis > 0L) {
            final CancellableWaiter waiter = new CancellableWaiter(1, CoroutineIntrinsics.intercepted(continuation));
            waiter.initCancellability();
            if (millis < Long.MAX_VALUE) {
                getDelay(waiter.context).scheduleResumeAfterDelay(millis, waiter);
            }
            // When the waiter has not resumed yet, getResult gives the suspended marker, which is
            // passed up so the caller suspends; otherwise the delay is over and Unit is returned.
            final Object result = waiter.getResult();
            if (result == SuspendState.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return UnitValue.INSTANCE;
    }

    /**
     * A non-empty collection is joined one element per line, with a newline before the first and
     * after the last, indented, and followed by the text }, while an empty one gives a bare
     * closing brace with a leading space.
     */
    public static final String formatCollection(final Collection collection) {
        ArgChecks.checkNotNullParameter("collection", collection);
        if (!collection.isEmpty()) {
            return IndentUtils.indent(CollectionUtils.joinToString(collection, ",\n", "\n", "\n", null, 56)) + "},";
        }
        return " }";
    }

    /**
     * The scheduler is the context's interceptor element when that element also implements
     * DelayScheduler; a missing element or one of another type falls back to
     * DefaultDelay.INSTANCE.
     */
    public static final DelayScheduler getDelay(final CoroutineContext context) {
        final ContextElement element = context.get(InterceptorKey.KEY);
        DelayScheduler delay;
        if (element instanceof DelayScheduler) {
            delay = (DelayScheduler) element;
        }
        else {
            delay = null;
        }
        return delay == null ? DefaultDelay.INSTANCE : delay;
    }

    /**
     * A null or empty message is replaced by the unknownError string, so the dialog body is not
     * left blank. The returned dialog is already shown, with one close button and the rounded
     * background.
     */
    public static Dialog showErrorDialog(final Context original, final CharSequence string) {
        final Context invoke = resolveContext(original);
        CharSequence text;
        if (string == null || string.length() <= 0) {
            text = invoke.getString(R.string.unknownError);
        }
        else {
            text = string;
        }
        final DialogBuilder c = DialogFactory.create(invoke);
        c.setMessage(text).setPositiveLabel(invoke.getString(R.string.close), null);
        c.setTitle(R.string.errorOccured).setIcon(MapEvent.getDrawable(Result.themedContext(invoke), R.drawable.alert_circle_material_xml_24dp));
        final Dialog d = c.show();
        setDialogButtonIcon(d, -1, MapEvent.getDrawable(Result.themedContext(invoke), R.drawable.close_material_xml_24dp), invoke);
        applyRoundedBackground(d);
        return d;
    }

    /**
     * The context is resolved first because getText is called on it before showErrorDialog runs.
     */
    public static void showErrorResource(final Context context, final int n) {
        final Context invoke = resolveContext(context);
        showErrorDialog(invoke, invoke.getText(n));
    }

    /**
     * The stack trace goes to standard error; a throwable without a message ends up with the
     * unknownError text.
     */
    public static void showExceptionDialog(final Context context, final Throwable t) {
        t.printStackTrace();
        showErrorDialog(context, t.getMessage());
    }

    /**
     * A null title falls back to the info string; an empty one is kept as given. The header icon
     * and the close-button icon both come from the themed context.
     */
    public static Dialog showInfoDialog(final Context context, final CharSequence message, final String title) {
        final Context invoke = resolveContext(context);
        final Context u = Result.themedContext(invoke);
        final DialogBuilder c = DialogFactory.create(invoke);
        c.setMessage(message).setPositiveLabel(invoke.getString(R.string.close), null);
        c.setTitle(title == null ? invoke.getString(R.string.info) : title).setIcon(MapEvent.getDrawable(u, R.drawable.information_outline_material_xml_24dp));
        final Dialog d = c.show();
        setDialogButtonIcon(d, -1, MapEvent.getDrawable(Result.themedContext(invoke), R.drawable.close_material_xml_24dp), invoke);
        applyRoundedBackground(d);
        return d;
    }

    /**
     * Shows message with one button that calls onClose; info gives it the info title and icon,
     * cancelable lets Back close it without the call.
     */
    public static Dialog showDialog(final Activity activity, final CharSequence message, final boolean info, final Callable onClose, final boolean cancelable) {
        // Unlike the confirm, error and info dialogs, no icon is put on the button here.
        final Context invoke = resolveContext(activity);
        final DialogBuilder c = DialogFactory.create(invoke);
        c.setMessage(message).setPositiveLabel(invoke.getString(android.R.string.ok), new ConfirmClickListener(onClose, invoke, 0));
        if (info) {
            c.setTitle(R.string.info).setIcon(MapEvent.getDrawable(Result.themedContext(invoke), R.drawable.information_outline_material_xml_24dp));
        }
        // Cancelability is set on the underlying builder before show, since it is read when the
        // dialog is created.
        c.builder.setCancelable(cancelable);
        final Dialog d = c.show();
        applyRoundedBackground(d);
        return d;
    }

    /** Gives a shown dialog of the app the look of the app's dialogs. */
    public static void decorate(final Context context, final AppDialog dialog) {
        applyRoundedBackground(dialog);
    }

    /**
     * Builds a rectangle with 6dp corners filled with the theme's colorBackground, or 0 when that
     * is missing, and installs it as the window background. A failure while building it leaves the
     * window unchanged.
     */
    public static void applyRoundedBackground(final Dialog dialog) {
        final GradientDrawable gradientDrawable;
        final Context context;
        try {
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(0);
            context = dialog.getContext();
            gradientDrawable.setCornerRadius(DimensUtils.dpToPx(context, 6.0f));
            final Integer fallback = 0;
            final int[] attrs = {android.R.attr.colorBackground};
            final Integer value = Result.readColors(context.getTheme().obtainStyledAttributes(attrs))[0];
            gradientDrawable.setColor((value != null ? value : fallback).intValue());
        }
        catch (Exception ex) {
            return;
        }
        // Padding and stroke on GradientDrawable need API 29
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                // A failure here is only logged; the drawable is still installed, just without
                // padding or stroke.
                final int n = Math.round(DimensUtils.dpToPx(context, 2.0f));
                gradientDrawable.setPadding(n, n, n, n);
                gradientDrawable.setStroke(n, Result.outlineColor(context));
            }
            catch (Exception ex) {
                try {
                    Log.e("FrameHelper", "setRoundedBackground (1)", ex);
                }
                catch (Exception ex2) {
                    return;
                }
            }
        }
        try {
            try {
                // getWindow() can be null; that and any other failure is logged and the dialog
                // keeps its current window background.
                dialog.getWindow().setBackgroundDrawable(gradientDrawable);
            }
            catch (Exception ex) {
                Log.e("FrameHelper", "setRoundedBackground (2)", ex);
            }
        }
        catch (Exception ex) {
        }
    }

    /**
     * The message view gets the text, and every non-button text view may use at least 10 lines, or
     * more when the message has more lines; an optional icon goes onto the first such text view.
     */
    public static AppSnackbar makeSnackbar(final ScreenHost screenHost, final String s, final Drawable drawable) {
        View view = screenHost;
        ViewGroup viewGroup = null;
        // Walks up to a coordinator layout or the content frame, remembering the last frame layout seen
        do {
            if (view instanceof CoordinatorLayout) {
                viewGroup = (ViewGroup)view;
                break;
            }
            // A plain FrameLayout is kept as a candidate but the walk goes on, so a higher
            // coordinator or content frame still wins.
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    viewGroup = (ViewGroup)view;
                    break;
                }
                viewGroup = (ViewGroup)view;
            }
            if (view != null) {
                final ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    view = (View)parent;
                }
                else {
                    view = null;
                }
            }
        } while (view != null);
        // Only a view with no coordinator or frame layout anywhere above it reaches this.
        if (viewGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        final Context context = viewGroup.getContext();
        final LayoutInflater from = LayoutInflater.from(context);
        // Both style attributes must resolve for the material layout; otherwise the design layout
        // is used. The TypedArray is recycled right after reading, as styled attribute arrays are
        // pooled.
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(AppSnackbar.STYLE_ATTRS);
        final int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        final int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
        obtainStyledAttributes.recycle();
        final SnackbarContentLayout layout = (SnackbarContentLayout) from.inflate((resourceId != -1 && resourceId2 != -1) ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, viewGroup, false);
        final AppSnackbar snackbar = new AppSnackbar(context, viewGroup, layout, layout);
        final ViewGroup i = snackbar.view;
        ((SnackbarContentLayout)i.getChildAt(0)).getMessageView().setText(s);
        final String string = s.toString();
        // Lines are counted as line breaks plus one; \r\n matches once because it is the first
        // alternative. E.g. a\nb\r\nc gives 3, so the limit stays 10, while a 12-line text gets
        // 12.
        final Matcher matcher = Pattern.compile("(\r\n)|(\n)|(\r)").matcher(string);
        int n2 = 1;
        while (matcher.find()) {
            ++n2;
        }
        final int max = Math.max(10, n2);
        if (max > 1) {
            setMaxLinesRecursive(i, max);
        }
        if (drawable != null) {
            applyIconToTextViews(i, drawable);
        }
        return snackbar;
    }

    /**
     * Prints j elements starting at offset i; e.g. array {x, a, b} with i 1 and j 2 gives [a, b].
     * An element that is the collection itself prints as (this Collection), which keeps a
     * self-containing collection from recursing without end. The capacity j * 3 + 2 is only a
     * starting size.
     */
    public static final String arrayToString(final Object[] array, final int i, final int j, final ArrayCollection collection) {
        final StringBuilder sb = new StringBuilder(j * 3 + 2);
        sb.append("[");
        for (int k = 0; k < j; ++k) {
            if (k > 0) {
                sb.append(", ");
            }
            final Object o = array[i + k];
            if (o == collection) {
                sb.append("(this Collection)");
            }
            else {
                sb.append(o);
            }
        }
        final String string = sb.append("]").toString();
        ArgChecks.checkNotNullExpressionValue("toString(...)", string);
        return string;
    }

    /**
     * Reads SQLite's changes(), the number of rows changed by the most recent INSERT, UPDATE or
     * DELETE on this connection, and narrows it to int.
     */
    public static final int countChanges(final SqliteConnection sqliteConnection) {
        ArgChecks.checkNotNullParameter("connection", sqliteConnection);
        final SqliteStatement statement = sqliteConnection.prepare("SELECT changes()");
        long changes;
        try {
            statement.step();
            changes = statement.getLong(0);
        }
        catch (Throwable t) {
            // On failure the statement is closed with the throwable passed along, and the original
            // throwable is rethrown.
            try {
                throw t;
            }
            finally {
                ByteUtils.closeFinally(statement, t);
            }
        }
        // The success path closes the statement as well, so it is released on both paths.
        ByteUtils.closeFinally(statement, null);
        return (int) changes;
    }

    /**
     * Character.isWhitespace leaves out no-break spaces such as U+00A0, which isSpaceChar accepts,
     * so the union covers both.
     */
    public static final boolean isWhitespaceChar(final char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Sets slots n up to but not including n2 to null; with n >= n2 nothing changes, and an index
     * outside the array throws.
     */
    public static final void clearRange(final Object[] array, int n, final int n2) {
        ArgChecks.checkNotNullParameter("<this>", (Object)array);
        while (n < n2) {
            array[n] = null;
            ++n;
        }
    }

    /**
     * Unlike applyIconToTextViews, this keeps going and sets the limit on every non-button text
     * view in the tree.
     */
    public static void setMaxLinesRecursive(final ViewGroup viewGroup, final int maxLines) {
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            final View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                setMaxLinesRecursive((ViewGroup)child, maxLines);
            }
            else if (child instanceof TextView && !(child instanceof Button)) {
                ((TextView)child).setMaxLines(maxLines);
            }
        }
    }

    /**
     * An intent the activity itself supplies wins; otherwise the parent declared for it is used.
     * Failing to look up the activity's own entry becomes IllegalArgumentException, and no
     * declared parent gives null.
     */
    public static Intent resolveParentIntent(HostActivity activity) {
        Intent parentActivityIntent = activity.getParentActivityIntent();
        if (parentActivityIntent != null) {
            return parentActivityIntent;
        }
        String parentActivityName;
        try {
            parentActivityName = getParentActivityName(activity, activity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        if (parentActivityName == null) {
            return null;
        }
        // The parent is taken from the activity's own package.
        ComponentName componentName = new ComponentName(activity, parentActivityName);
        try {
            // A parent with no parent of its own is treated as a root and gets a main launcher
            // intent; otherwise an explicit component intent is built. A parent name that cannot
            // be found is logged and gives null.
            if (getParentActivityName(activity, componentName) == null) {
                return Intent.makeMainActivity(componentName);
            }
            return new Intent().setComponent(componentName);
        } catch (PackageManager.NameNotFoundException e2) {
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentActivityName + "' in manifest");
            return null;
        }
    }

    /**
     * Does the same lookup for any component, building the parent in that component's package, but
     * lets NameNotFoundException reach the caller instead of logging.
     */
    public static Intent resolveParentIntentFor(HostActivity activity, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parentActivityName = getParentActivityName(activity, componentName);
        if (parentActivityName == null) {
            return null;
        }
        ComponentName name = new ComponentName(componentName.getPackageName(), parentActivityName);
        if (getParentActivityName(activity, name) == null) {
            return Intent.makeMainActivity(name);
        }
        return new Intent().setComponent(name);
    }

    /**
     * The parentActivityName attribute wins; the android.support.PARENT_ACTIVITY meta-data entry
     * is only read when that attribute is absent. Lookup flags depend on the SDK level, and an
     * unknown component throws NameNotFoundException.
     */
    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        int i = Build.VERSION.SDK_INT;
        ActivityInfo activityInfo = packageManager.getActivityInfo(componentName, i >= 29 ? 269222528 : i >= 24 ? 787072 : 640);
        String str = activityInfo.parentActivityName;
        if (str != null) {
            return str;
        }
        BaseBundle baseBundle = activityInfo.metaData;
        if (baseBundle == null) {
            return null;
        }
        String string = baseBundle.getString("android.support.PARENT_ACTIVITY");
        if (string == null) {
            return null;
        }
        // A leading dot means the name is relative to the package
        if (string.charAt(0) == '.') {
            // E.g. package p and .Settings give p.Settings.
            return context.getPackageName() + string;
        }
        return string;
    }
}
