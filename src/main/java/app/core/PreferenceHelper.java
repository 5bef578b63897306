package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {
    /** The file the preference screens write by default. */
    public static SharedPreferences getDefaultPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
