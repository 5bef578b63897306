package app.core;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * The AppCompat activity every screen of the app stands on. Each screen is created light or dark
 * as the theme settings choose: following the system, light, or else dark.
 */
public abstract class CompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final AppPrefs prefs = AppPrefs.getFallbackInstance();
        getDelegate().setLocalNightMode(((SharedPreferences) prefs.prefs).getBoolean("gui.theme.nightModeFollowSystem", false)
                ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                : prefs.getInt("gui.theme.useLight", 0) != 0 ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES);
        super.onCreate(savedInstanceState);
    }
}
