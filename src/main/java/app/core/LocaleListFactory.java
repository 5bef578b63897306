package app.core;

import android.os.LocaleList;

import java.util.Locale;

/** Builds the locale lists the app's language setting hands to the system. */
public final class LocaleListFactory {

    /** Kept for the call order of the settings page; nothing needs preparing. */
    public static void initialize() {
    }

    public static LocaleList create(Locale[] locales) {
        return new LocaleList(locales);
    }
}
