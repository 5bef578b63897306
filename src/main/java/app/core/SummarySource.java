package app.core;

import androidx.preference.Preference;

/** Gives the summary text a preference shows. */
public interface SummarySource {
    CharSequence getSummary(Preference preference);
}
