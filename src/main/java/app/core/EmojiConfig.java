package app.core;

import android.content.Context;

/**
 * What the emoji setup runs with: the application context.
 */
public final class EmojiConfig {
    public final Context context;

    public EmojiConfig(Context context) {
        this.context = context.getApplicationContext();
    }
}
