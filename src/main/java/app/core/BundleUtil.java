package app.core;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.graphics.Typeface;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;

/**
 * Bundle, view and work helpers; an instance launches a registered request (a permission, an
 * activity) or receives a loaded typeface for its text view.
 */
public class BundleUtil {
    public final Object target;

    public BundleUtil(Object target) {
        this.target = target;
    }

    /** The bundle under key in parent, made and put there when missing. */
    public static Bundle getOrCreate(String key, Bundle parent) {
        Bundle bundle = parent.getBundle(key);
        if (bundle == null) {
            bundle = new Bundle();
            parent.putBundle(key, bundle);
        }
        return bundle;
    }

    /** The bundle under key, removed from saved so that it is handed out once. */
    public static Bundle extract(String key, Bundle saved) {
        Bundle bundle = saved.getBundle(key);
        saved.remove(key);
        return bundle;
    }

    public static void setSuppressed(ViewGroup parent, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            parent.suppressLayout(suppress);
        }
    }

    /** Sets the visibility a transition leaves on view; before API 29 the plain visibility. */
    public static void setTransitionVisibility(View view, int visibility) {
        if (Build.VERSION.SDK_INT >= 29) {
            view.setTransitionVisibility(visibility);
        } else {
            view.setVisibility(visibility);
        }
    }

    public static void cancel(WorkScheduler scheduler, String id) {
        scheduler.cancelWorkById(id);
    }

    public static void handleId(BundleWrapper scheduler, String id) {
        cancel(scheduler, id);
    }

    /** Puts each argument in place of the next "%s"; arguments left over are appended in brackets. */
    public static String format(String template, Object... args) {
        StringBuilder sb = new StringBuilder(template.length() + 16 * args.length);
        int start = 0;
        int i = 0;
        while (i < args.length) {
            int at = template.indexOf("%s", start);
            if (at == -1) {
                break;
            }
            sb.append(template, start, at).append(args[i++]);
            start = at + 2;
        }
        sb.append(template, start, template.length());
        if (i < args.length) {
            sb.append(" [").append(args[i++]);
            while (i < args.length) {
                sb.append(", ").append(args[i++]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    public void launch(Object input, Object options) {
        ((ActivityResultLauncher) this.target).launch(input, (ActivityOptionsCompat) options);
    }

    public void requestPermission(String permission, Object options) {
        launch(permission, options);
    }

    public void applyTypeface(Typeface typeface) {
        if (this.target instanceof TextView) {
            ((TextView) this.target).setTypeface(typeface);
        }
    }
}
