package app.core;

import android.content.Context;

import java.util.Collection;

/**
 * Receives the Sun and Moon events computed for the events list and hands them to the list's
 * presenter. The context and theme flag are those the list was computed for.
 */
public final class ThemedResultHandler {
    public final PlanetsPresenter owner;
    public final Context context;
    public final boolean useLightTheme;

    public ThemedResultHandler(PlanetsPresenter owner, Context context, boolean useLightTheme) {
        this.owner = owner;
        this.context = context;
        this.useLightTheme = useLightTheme;
    }

    /** Passes a batch of events on; a null or empty batch is still passed, so the list shows. */
    public void onResult(Collection entries) {
        if (this.owner != null) {
            this.owner.display(entries);
        }
    }
}
