package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The languages the app offers besides the system language (label resource and language tag,
 * in the same order) and the one chosen in the settings.
 */
public final class LocaleState {

    public final int[] labels;
    public final List<String> tags;
    /** The language choice of the general settings page. */
    public ChoicePreference languageSetting;
    /** The language that was set when the settings page was loaded. */
    public String current;

    public Object drawerLayout;
    public Object toggle;
    public Object observer;

    public LocaleState(int[] labels, String... tags) {
        this.labels = labels;
        this.tags = new ArrayList<>(Arrays.asList(tags));
    }

    /**
     * Before API 33 the chosen language is kept in "gui.language" and set on the context's
     * resources here; from API 33 on the system applies the per-app language itself.
     */
    public void applyLocale(Context context, AppPrefs prefs) {
        if (Build.VERSION.SDK_INT >= 33 || context == null || prefs == null) return;
        final String tag = ((SharedPreferences) prefs.prefs).getString("gui.language", null);
        if (tag == null || tag.isEmpty()) return;
        final Locale locale = Locale.forLanguageTag(tag);
        Locale.setDefault(locale);
        final Resources resources = context.getResources();
        final Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
